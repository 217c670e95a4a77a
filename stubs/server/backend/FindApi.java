// Part of the backend stand-in (see Backend.java): stories, outdoor activities and audio albums.
package backend;

class FindApi {

    static void register(Backend backend) {
    }
}
