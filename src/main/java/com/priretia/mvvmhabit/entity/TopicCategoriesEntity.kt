/*
 * Holds a topic category; only sort lacks a default and is non-null.
 */
package com.priretia.mvvmhabit.entity

data class TopicCategoriesEntity(
    val id: String? = null,
    val name: String? = null,
    val sort: Int
)
