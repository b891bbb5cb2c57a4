/*
 * An empty class: instances carry no data, only their type.
 */
package com.renvarix.edu.hnydzj.bean;

public class ModifyUserInfoEvent {
}
