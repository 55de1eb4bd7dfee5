/*
 * Supplies ProjectRepository instances backed by three DAOs: projects, chats and messages. Every
 * entry point takes them in that order (create, the constructor, newInstance), even though the
 * fields are declared as chats, messages and then projects. get resolves each provider once per
 * call.
 */
package com.example.myapplication.data.repo;

import com.example.myapplication.data.db.ChatDao;
import com.example.myapplication.data.db.MessageDao;
import com.example.myapplication.data.db.ProjectDao;

import dagger.internal.Provider;

public final class ProjectRepository_Factory implements Provider<ProjectRepository> {
    private final Provider<ChatDao> chatsProvider;
    private final Provider<MessageDao> messagesProvider;
    private final Provider<ProjectDao> projectsProvider;

    private ProjectRepository_Factory(Provider<ProjectDao> projectsProvider, Provider<ChatDao> chatsProvider, Provider<MessageDao> messagesProvider) {
        this.projectsProvider = projectsProvider;
        this.chatsProvider = chatsProvider;
        this.messagesProvider = messagesProvider;
    }

    public ProjectRepository get() {
        // Providers are queried in the order projects, chats, messages, and each call builds a new
        // ProjectRepository. Because every argument has a different type, a misordered change
        // fails to compile rather than misbinding.
        return newInstance(this.projectsProvider.get(), this.chatsProvider.get(), this.messagesProvider.get());
    }

    public static ProjectRepository_Factory create(Provider<ProjectDao> projectsProvider, Provider<ChatDao> chatsProvider, Provider<MessageDao> messagesProvider) {
        return new ProjectRepository_Factory(projectsProvider, chatsProvider, messagesProvider);
    }

    public static ProjectRepository newInstance(ProjectDao projectDao, ChatDao chatDao, MessageDao messageDao) {
        return new ProjectRepository(projectDao, chatDao, messageDao);
    }
}
