/*
 * Translates the display kinds between Thrift integer codes, names and case objects, with a case
 * class to carry any code it does not recognise. Every lookup goes through get, which returns Some
 * instances built once. apply throws on an unknown code, while getOrUnknown wraps it, so decoding
 * can keep values it does not recognise.
 */
package com.gu.contentatom.thrift.atom.explainer

import com.gu.contentatom.thrift.atom.explainer.{DisplayType => DisplayType0}

/**
 * Scala enumeration for DisplayType
 */
sealed trait DisplayType extends _root_.com.twitter.scrooge.ThriftEnum with Serializable
object DisplayType extends _root_.com.twitter.scrooge.ThriftEnumObject[DisplayType] with Serializable {
  val annotations: Map[String, String] = Map.empty

  /**
   * An enumeration value
   */
  case object Flat extends DisplayType0 {
    val value: Int = 0
    val name: String = "Flat"
    val originalName: String = "FLAT"
    val annotations: Map[String, String] = Map.empty
  }

  /**
   * Built once, so get and valueOf return this same Some on every call instead of allocating a new
   * one.
   */
  private[this] val _SomeFlat: Some[DisplayType] = Some(Flat)

  /**
   * An enumeration value
   */
  case object Expandable extends DisplayType0 {
    val value: Int = 1
    val name: String = "Expandable"
    val originalName: String = "EXPANDABLE"
    val annotations: Map[String, String] = Map.empty
  }

  private[this] val _SomeExpandable: Some[DisplayType] = Some(Expandable)

  /**
   * An enumeration value
   */
  case object Carousel extends DisplayType0 {
    val value: Int = 2
    val name: String = "Carousel"
    val originalName: String = "CAROUSEL"
    val annotations: Map[String, String] = Map.empty
  }

  private[this] val _SomeCarousel: Some[DisplayType] = Some(Carousel)

  /**
   * Enumeration item for unknown  enum values.
   */
  case class EnumUnknownDisplayType(value: Int) extends DisplayType0 with _root_.com.twitter.scrooge.EnumItemUnknown {
    /**
     * For example, code 7 gives the name "EnumUnknownDisplayType7".
     */
    val name: String = "EnumUnknownDisplayType" + value.toString
    def originalName: String = name
    val annotations: Map[String, String] = Map.empty
  }


  /**
   * Find the enum by its integer value, as defined in the Thrift IDL.
   * @throws NoSuchElementException if the value is not found
   */
  def apply(value: Int): DisplayType = {
    val enumOpt = get(value)
    if (enumOpt.isDefined) {
      enumOpt.get
    } else {
      throw new NoSuchElementException(value.toString)
    }
  }

  /**
   * Unlike apply, this never throws: getOrUnknown(5) returns EnumUnknownDisplayType(5), so the
   * code is kept.
   */
  def getOrUnknown(value: Int): DisplayType = {
    val enumOpt = get(value)
    if (enumOpt.isDefined) {
      enumOpt.get
    } else {
      new EnumUnknownDisplayType(value)
    }
  }

  def get(value: Int): Option[DisplayType] = value match {
    case 0 => _SomeFlat
    case 1 => _SomeExpandable
    case 2 => _SomeCarousel
    case _ => None
  }

  /**
   * The name is lower-cased first, so "FLAT" and "Flat" both give Flat; an unknown name gives
   * None, never an unknown item.
   */
  def valueOf(name: String): Option[DisplayType] = name.toLowerCase match {
    case "flat" => _SomeFlat
    case "expandable" => _SomeExpandable
    case "carousel" => _SomeCarousel
    case _ => None
  }

  /**
   * Holds only the three known values, in code order 0 to 2; unknown items are never in it.
   */
  lazy val list: List[DisplayType] = List[DisplayType](
    Flat,
    Expandable,
    Carousel
  )

  /**
   * This wraps code 0 as an unknown item, so it is not equal to Flat even though both have value
   * 0.
   */
  lazy val unsafeEmpty: DisplayType =
    EnumUnknownDisplayType(0)
}
// vim: set ts=4 sw=4 et:
