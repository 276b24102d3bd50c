/*
 * Part of the stand-in API server (see StandInServer): log-in, SMS codes, binding, user info, invite codes and agreements.
 */
package standin;

class LoginApi {

    static void register(StandInServer server) {
    }
}
