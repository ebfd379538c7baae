package com.priretia.mvvmhabit.entity

//{"access_token":"<ACCESS_TOKEN>","token_type":"bearer"}
data class AuthorizationEntity(val access_token: String? = null, val token_type: String? = null)
