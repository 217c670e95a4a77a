// Part of the backend stand-in (see Backend.java): campus home, news, categories, web pages and visitor mode.
package backend;

class CampusApi {

    static void register(Backend backend) {
    }
}
