// Part of the backend stand-in (see Backend.java): attendance and leave.
package backend;

class AttendanceApi {

    static void register(Backend backend) {
    }
}
