/*
 * Lists five contact channels in declaration order, from Telegram to Twitter.
 */
package com.priretia.main.data.local

enum class ContactUsType {

    Telegram,
    Mailbox,
    Skype,
    Facebook,
    Twitter


}
