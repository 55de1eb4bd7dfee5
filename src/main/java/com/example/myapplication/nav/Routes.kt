/*
 * Holds the navigation route strings: plain names for screens without arguments, and patterns with
 * an {id} placeholder that the helper functions at the bottom fill in to build concrete routes.
 */
package com.example.myapplication.nav

object Routes {
    const val HOME           = "home"
    const val SETTINGS       = "settings"
    const val GEMS           = "gems"
    /**
     * Query-style pattern, so the id is optional: gemEdit(null) gives "gem" and gemEdit("7") gives
     * "gem?id=7".
     */
    const val GEM_EDIT       = "gem?id={id}"
    const val KNOWLEDGE      = "knowledge"
    const val INTERPRETER    = "interpreter"
    const val PLUS           = "plus"
    const val PRIVACY        = "privacy"
    const val ABOUT          = "about"
    const val LIVE           = "live"
    const val PROJECTS       = "projects"
    /**
     * Path-style pattern, so an id is always required; project("42") gives "project/42".
     */
    const val PROJECT        = "project/{id}"
    const val PROJECT_EDIT   = "project-edit?id={id}"
    const val CANVAS         = "canvas"
    const val TEAMS          = "teams"
    const val AVATAR         = "avatar"
    const val CHARACTERS     = "characters"
    const val TEACH          = "teach-zomi"
    const val COMPUTER       = "computer"
    const val MCP            = "mcp"
    const val STORE          = "store"
    const val PLUGINS        = "plugins"
    const val VIDEO          = "video"
    const val MUSIC          = "music"
    const val TASKS          = "tasks"
    const val PODCAST        = "podcast"
    const val HEALTH         = "health"
    const val BIBLE          = "bible"
    const val LIBRARY        = "library"
    const val DISCOVER       = "discover"
    const val MORE           = "more"
    const val HELP           = "help"
    const val TELEGRAM       = "telegram"
    const val OFFLINE        = "offline"

    fun gemEdit(id: String?)     = if (id != null) "gem?id=$id" else "gem"
    fun project(id: String)      = "project/$id"
    /**
     * Follows the same optional-query rule as gemEdit, giving "project-edit" or
     * "project-edit?id=5".
     */
    fun projectEdit(id: String?) = if (id != null) "project-edit?id=$id" else "project-edit"
}
