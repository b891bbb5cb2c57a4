/*
 * Declares no methods of its own, so implementers are bound only by what BaseView declares.
 */
package com.renvarix.edu.hnydzj.ui.viewinterface;

import com.torvetec.common.viewinterface.BaseView;

public interface ValidateCodeView extends BaseView {
}
