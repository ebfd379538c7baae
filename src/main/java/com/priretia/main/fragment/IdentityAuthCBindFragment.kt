/*
 * Reuses IdentityAuthFragment, and success by code or by password both call skipTo(5).
 */
package com.priretia.main.fragment

class IdentityAuthCBindFragment : IdentityAuthFragment() {
    override fun authCodeSuccess() {
        skipFragmentCallback?.skipTo(5)
    }

    override fun authPwdSuccess() {
        skipFragmentCallback?.skipTo(5)
    }
}
