/*
 * Single-method callback; implementers receive an int id, and nothing in this interface says which
 * thread calls it.
 */
package com.rallalia.bln.common;

/**
 * Told when a chat avatar has finished loading.
 */
public interface AvatarLoadListener {
    void onAvatarReady(int id);
}
