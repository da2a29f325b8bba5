/*
 * Defines a closed set of three review kinds as a Scrooge Thrift enum, each pairing an integer
 * wire value with a display name and an upper-case original name. Integer lookups all go through
 * get, which hands back preallocated Some values. apply throws on an unmatched integer, while
 * getOrUnknown wraps it in EnumUnknownReviewType so an unrecognised wire value is kept. valueOf
 * matches names without regard to case.
 */
package com.gu.contentatom.thrift.atom.review

import com.twitter.scrooge.{ThriftEnum, ThriftEnumObject, EnumItemUnknown}
import scala.collection.immutable.{Map => immutableMap}

sealed trait ReviewType extends ThriftEnum with Serializable

object ReviewType extends ThriftEnumObject[ReviewType] with Serializable {
  val annotations: immutableMap[String, String] = immutableMap(
  )

  case object Restaurant extends ReviewType {
    val value: Int = 1
    val name: String = "Restaurant"
    val originalName: String = "RESTAURANT"
    val annotations: immutableMap[String, String] = immutableMap(
    )
  }
  /**
   * Cached Some so get and valueOf return one shared instance instead of allocating on each
   * lookup.
   */
  private[this] val _SomeRestaurant: Some[ReviewType] = Some(Restaurant)

  case object Game extends ReviewType {
    val value: Int = 2
    val name: String = "Game"
    val originalName: String = "GAME"
    val annotations: immutableMap[String, String] = immutableMap(
    )
  }
  private[this] val _SomeGame: Some[ReviewType] = Some(Game)

  case object Film extends ReviewType {
    val value: Int = 3
    val name: String = "Film"
    val originalName: String = "FILM"
    val annotations: immutableMap[String, String] = immutableMap(
    )
  }
  private[this] val _SomeFilm: Some[ReviewType] = Some(Film)

  /**
   * Carries any integer outside 1 to 3; for example value 7 gives the name
   * "EnumUnknownReviewType7", which originalName repeats.
   */
  case class EnumUnknownReviewType(value: Int) extends ReviewType with EnumItemUnknown {
    val name: String = "EnumUnknownReviewType" + value.toString
    def originalName: String = name
    val annotations: immutableMap[String, String] = immutableMap(
    )
  }

  /**
   * Find the enum by its integer value, as defined in the Thrift IDL.
   * @throws java.util.NoSuchElementException if the value is not found.
   */
  def apply(value: Int): ReviewType = get(value).getOrElse(throw new NoSuchElementException(value.toString))

  /**
   * Never throws: an input of 4 yields EnumUnknownReviewType(4) rather than an exception.
   */
  def getOrUnknown(value: Int): ReviewType = get(value).getOrElse(EnumUnknownReviewType(value))

  def get(value: Int): Option[ReviewType] = {
    value match {
      case 1 => _SomeRestaurant
      case 2 => _SomeGame
      case 3 => _SomeFilm
      case _ => None
    }
  }

  def valueOf(name: String): Option[ReviewType] = {
    // Lowercasing first means "FILM", "Film" and "film" all resolve to Film.
    name.toLowerCase match {
      case "restaurant" => _SomeRestaurant
      case "film" => _SomeFilm
      case "game" => _SomeGame
      case _ => None
    }
  }

  lazy val list: scala.List[ReviewType] = scala.List[ReviewType](
    Restaurant,
    Game,
    Film
  )
  /**
   * Zero matches none of the known values, so this placeholder is always an unknown member.
   */
  lazy val unsafeEmpty: ReviewType = EnumUnknownReviewType(0)

}
