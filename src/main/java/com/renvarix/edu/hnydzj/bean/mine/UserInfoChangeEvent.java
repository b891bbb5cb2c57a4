/*
 * A field-free marker type; it holds no state, so every instance carries the same information.
 */
package com.renvarix.edu.hnydzj.bean.mine;

public class UserInfoChangeEvent {
    public UserInfoChangeEvent() {
    }
}
