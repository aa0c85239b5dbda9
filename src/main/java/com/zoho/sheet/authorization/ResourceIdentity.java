package com.zoho.sheet.authorization;

/**
 * Marks the identity of the resource a thread is working on, as DocIdentityBroadCaster holds it.
 */
public interface ResourceIdentity {
}
