package com.priretia.mvvmhabit.entity

import java.io.Serializable

/**
 * The category of a topic or feed; Serializable like its owners. Nothing reads its fields yet.
 */
class TopicCategoryEntity : Serializable
