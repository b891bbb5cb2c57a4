/*
 * Supplies the three fixed pages of the password reset flow to a ViewPager: account entry, a
 * verification code page created in reset mode, and the new password page.
 */
package com.renvarix.edu.hnydzj.adapter.registlogin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvarix.edu.hnydzj.ui.fragment.registlogin.PwdResetAccountFragment;
import com.renvarix.edu.hnydzj.ui.fragment.registlogin.PwdResetPwdFragment;
import com.renvarix.edu.hnydzj.ui.fragment.registlogin.RegistVerificationCodeFragment;

/**
 * 找回密码的三步：手机号或邮箱、验证码、新密码
 */
public class PwdResetPagerAdapter extends FragmentPagerAdapter {

    public PwdResetPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PwdResetAccountFragment();
            case 1:
                // newInstance(true) creates the shared code page in password reset mode; the
                // registration flow passes false.
                return RegistVerificationCodeFragment.newInstance(true);
            // Every position other than 0 and 1 gets the password page, and getCount keeps
            // positions within 0 to 2.
            default:
                return new PwdResetPwdFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
