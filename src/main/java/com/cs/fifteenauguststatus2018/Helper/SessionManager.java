package com.cs.fifteenauguststatus2018.Helper;

/**
 * Held by MainActivity; nothing is kept in it yet.
 */
public class SessionManager {
}
