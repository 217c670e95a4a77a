// Part of the backend stand-in (see Backend.java): contacts, teaching plans, staff, job applications and video.
package backend;

class SchoolInfoApi {

    static void register(Backend backend) {
    }
}
