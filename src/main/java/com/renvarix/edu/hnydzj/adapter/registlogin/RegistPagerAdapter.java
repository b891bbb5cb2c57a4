/*
 * Supplies the three fixed pages of registration to a ViewPager: account entry, the shared
 * verification code page in registration mode, and password setup.
 */
package com.renvarix.edu.hnydzj.adapter.registlogin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvarix.edu.hnydzj.ui.fragment.registlogin.RegistAccountFragment;
import com.renvarix.edu.hnydzj.ui.fragment.registlogin.RegistPwdFragment;
import com.renvarix.edu.hnydzj.ui.fragment.registlogin.RegistVerificationCodeFragment;

/**
 * 注册的三步：手机号、验证码、设置密码
 */
public class RegistPagerAdapter extends FragmentPagerAdapter {

    public RegistPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new RegistAccountFragment();
            case 1:
                // newInstance(false) selects the registration variant of the shared code page; the
                // reset flow passes true.
                return RegistVerificationCodeFragment.newInstance(false);
            // Every position other than 0 and 1 gets the password page, and getCount keeps
            // positions within 0 to 2.
            default:
                return new RegistPwdFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
