// Part of the backend stand-in (see Backend.java): medicine feeding.
package backend;

class MedicineApi {

    static void register(Backend backend) {
    }
}
