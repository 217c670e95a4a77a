// Part of the backend stand-in (see Backend.java): class album, monitor album and uploads.
package backend;

class AlbumApi {

    static void register(Backend backend) {
    }
}
