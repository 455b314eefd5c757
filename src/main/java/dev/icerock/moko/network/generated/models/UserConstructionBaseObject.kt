/*
 * Holds a named construction's option ids, integer width and height, four boolean extras and its
 * sash list as one serializable value.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization rejects input missing any field.
 */
@Serializable
public data class UserConstructionBaseObject(
  val name: String,
  val constructionTypeId: Int,
  val doubleGlazingId: Int,
  val sectionId: Int,
  val colorSolutionId: Int,
  val fittingColorId: Int,
  val houseTypeId: Int,
  val width: Int,
  val height: Int,
  val windowsill: Boolean,
  val windowEbb: Boolean,
  val windowSlope: Boolean,
  val windowMosquitoNet: Boolean,
  val sashList: List<UserConstructionSash>,
)
