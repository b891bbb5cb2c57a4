package com.renvarix.edu.hnydzj.bean.logreg;

/**
 * 账户余额信息（登录返回的 accountBalance 字段），只作为 LoginResponse 的字段类型
 */
public class AccountInfo {
}
