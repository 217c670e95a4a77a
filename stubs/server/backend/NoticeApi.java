// Part of the backend stand-in (see Backend.java): notices and messages.
package backend;

class NoticeApi {

    static void register(Backend backend) {
    }
}
