/*
 * Part of the stand-in API server (see StandInServer): settings, account and security.
 */
package standin;

class SettingsApi {

    static void register(StandInServer server) {
    }
}
