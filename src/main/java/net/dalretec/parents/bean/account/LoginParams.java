/*
 * Name and password pair as public fields; unlike its neighbours it extends nothing.
 */
package net.dalretec.parents.bean.account;

public class LoginParams {

    public String name;
    public String password;

}
