/*
 * Credential checks returning rights; the providers here return NoAccessRights on failure.
 */
package ru.dz.map_tracker.util.auth;

public
interface IAuthProvider
{
    IAccessRights login(String login, String password);
    IAccessRights loginWithDigest(String login, String challenge, String digest);
}
