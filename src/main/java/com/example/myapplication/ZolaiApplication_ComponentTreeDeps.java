/*
 * Empty class with no members; it carries no state or behaviour.
 */
package com.example.myapplication;

public final class ZolaiApplication_ComponentTreeDeps {
}
