/*
 * Reuses IdentityAuthFragment, and success by code or by password both call skipTo(6).
 */
package com.priretia.main.fragment

class IdentityAuthCPwdFragment : IdentityAuthFragment() {
    override fun authCodeSuccess() {
        skipFragmentCallback?.skipTo(6)
    }

    override fun authPwdSuccess() {
        skipFragmentCallback?.skipTo(6)
    }
}
