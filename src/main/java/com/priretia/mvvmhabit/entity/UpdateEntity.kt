package com.priretia.mvvmhabit.entity

/**
 * The reply body of the app version request; nothing reads its fields yet.
 */
class UpdateEntity
