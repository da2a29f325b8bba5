/*
 * Maps the integer codes of a Thrift chart-type enum to Scala case objects, and looks them up by
 * name. The twelve known kinds carry codes 0 to 11. get is the single code lookup that both apply
 * and getOrUnknown build on; they differ only in what happens when a code matches nothing: apply
 * throws, while getOrUnknown wraps the code so it can still be carried around. valueOf does the
 * matching by name instead of by code, and list gives every known kind in code order.
 */
package com.gu.contentatom.thrift.atom.chart

import scala.annotation.switch

object ChartType extends com.twitter.scrooge.ThriftEnumObject[ChartType] with Serializable {
  val annotations: Map[String, String] = Map[String, String](
  )

  /**
   * Each known kind holds its code as value, a capitalised name, and originalName in upper case,
   * such as "BAR". The annotations map is empty for every kind.
   */
  case object Bar extends ChartType {
    val value: Int = 0
    val name: String = "Bar"
    val originalName: String = "BAR"
    val annotations: Map[String, String] = Map[String, String](
    )
  }
  /**
   * The Some wrappers are built once per kind, so get and valueOf hand back these shared Options
   * instead of allocating a new one on every call.
   */
  private[this] val _SomeBar: Some[ChartType] = Some(Bar)
  case object Linediscrete extends ChartType {
    val value: Int = 1
    val name: String = "Linediscrete"
    val originalName: String = "LINEDISCRETE"
    val annotations: Map[String, String] = Map[String, String](
    )
  }
  private[this] val _SomeLinediscrete: Some[ChartType] = Some(Linediscrete)
  case object Line extends ChartType {
    val value: Int = 2
    val name: String = "Line"
    val originalName: String = "LINE"
    val annotations: Map[String, String] = Map[String, String](
    )
  }
  private[this] val _SomeLine: Some[ChartType] = Some(Line)
  case object Col extends ChartType {
    val value: Int = 3
    val name: String = "Col"
    val originalName: String = "COL"
    val annotations: Map[String, String] = Map[String, String](
    )
  }
  private[this] val _SomeCol: Some[ChartType] = Some(Col)
  case object Colstack extends ChartType {
    val value: Int = 4
    val name: String = "Colstack"
    val originalName: String = "COLSTACK"
    val annotations: Map[String, String] = Map[String, String](
    )
  }
  private[this] val _SomeColstack: Some[ChartType] = Some(Colstack)
  case object Onbardiffarrow extends ChartType {
    val value: Int = 5
    val name: String = "Onbardiffarrow"
    val originalName: String = "ONBARDIFFARROW"
    val annotations: Map[String, String] = Map[String, String](
    )
  }
  private[this] val _SomeOnbardiffarrow: Some[ChartType] = Some(Onbardiffarrow)
  case object Onbardiffdots extends ChartType {
    val value: Int = 6
    val name: String = "Onbardiffdots"
    val originalName: String = "ONBARDIFFDOTS"
    val annotations: Map[String, String] = Map[String, String](
    )
  }
  private[this] val _SomeOnbardiffdots: Some[ChartType] = Some(Onbardiffdots)
  case object Onbarticks extends ChartType {
    val value: Int = 7
    val name: String = "Onbarticks"
    val originalName: String = "ONBARTICKS"
    val annotations: Map[String, String] = Map[String, String](
    )
  }
  private[this] val _SomeOnbarticks: Some[ChartType] = Some(Onbarticks)
  case object Barstack extends ChartType {
    val value: Int = 8
    val name: String = "Barstack"
    val originalName: String = "BARSTACK"
    val annotations: Map[String, String] = Map[String, String](
    )
  }
  private[this] val _SomeBarstack: Some[ChartType] = Some(Barstack)
  case object Barstack100 extends ChartType {
    val value: Int = 9
    val name: String = "Barstack100"
    val originalName: String = "BARSTACK100"
    val annotations: Map[String, String] = Map[String, String](
    )
  }
  private[this] val _SomeBarstack100: Some[ChartType] = Some(Barstack100)
  case object Bars100 extends ChartType {
    val value: Int = 10
    val name: String = "Bars100"
    val originalName: String = "BARS100"
    val annotations: Map[String, String] = Map[String, String](
    )
  }
  private[this] val _SomeBars100: Some[ChartType] = Some(Bars100)
  case object Brokenbar100 extends ChartType {
    val value: Int = 11
    val name: String = "Brokenbar100"
    val originalName: String = "BROKENBAR100"
    val annotations: Map[String, String] = Map[String, String](
    )
  }
  private[this] val _SomeBrokenbar100: Some[ChartType] = Some(Brokenbar100)
  /**
   * Holds a code that matches no known kind, so the number survives being read and written back.
   * Its name is built from the code, so code 42 gives "EnumUnknownChartType42", and originalName
   * returns that same string.
   */
  case class EnumUnknownChartType(value: Int) extends ChartType with com.twitter.scrooge.EnumItemUnknown {
    val name: String = "EnumUnknownChartType" + value
    def originalName: String = name
    val annotations: Map[String, String] = Map[String, String](
    )
  }
  /**
   * This is the strict lookup: apply(12) throws NoSuchElementException with the message "12",
   * because get(12) returns None.
   */
  def apply(value: Int): ChartType = {
    val fastMatch = get(value)

    fastMatch match {
      case Some(x) => x
      case None => throw new NoSuchElementException(value.toString)
    }
  }
  /**
   * This is the lenient lookup and never throws: getOrUnknown(12) returns
   * EnumUnknownChartType(12), while getOrUnknown(3) returns Col.
   */
  def getOrUnknown(value: Int): ChartType = {
    val fastMatch = get(value)

    fastMatch match {
      case Some(x) => x
      case None => EnumUnknownChartType(value)
    }
  }
  def get(value: Int): Option[ChartType] = {
    (value: @switch) match {
      case 0 => _SomeBar
      case 1 => _SomeLinediscrete
      case 2 => _SomeLine
      case 3 => _SomeCol
      case 4 => _SomeColstack
      case 5 => _SomeOnbardiffarrow
      case 6 => _SomeOnbardiffdots
      case 7 => _SomeOnbarticks
      case 8 => _SomeBarstack
      case 9 => _SomeBarstack100
      case 10 => _SomeBars100
      case 11 => _SomeBrokenbar100
      case _ => None
    }
  }
  /**
   * The input is lower-cased before matching, so "BARSTACK100", "Barstack100" and "barstack100"
   * all resolve to Barstack100. Unknown names such as "EnumUnknownChartType42" give None.
   */
  def valueOf(name: String): Option[ChartType] = {
    name.toLowerCase match {
      case "bar" => _SomeBar
      case "linediscrete" => _SomeLinediscrete
      case "line" => _SomeLine
      case "col" => _SomeCol
      case "colstack" => _SomeColstack
      case "onbardiffarrow" => _SomeOnbardiffarrow
      case "onbardiffdots" => _SomeOnbardiffdots
      case "onbarticks" => _SomeOnbarticks
      case "barstack" => _SomeBarstack
      case "barstack100" => _SomeBarstack100
      case "bars100" => _SomeBars100
      case "brokenbar100" => _SomeBrokenbar100
      case _ => None
    }
  }
  /**
   * Lists the known kinds in code order and leaves out any unknown wrapper.
   */
  lazy val list: List[ChartType] = List[ChartType](
    Bar,
    Linediscrete,
    Line,
    Col,
    Colstack,
    Onbardiffarrow,
    Onbardiffdots,
    Onbarticks,
    Barstack,
    Barstack100,
    Bars100,
    Brokenbar100
  )
  /**
   * This value is the unknown wrapper around code 0, so it is not equal to Bar, even though get(0)
   * returns Bar.
   */
  lazy val unsafeEmpty: ChartType =
    EnumUnknownChartType(0)

}

/**
 * Because the trait is sealed, every subtype is declared in this file, which lets the compiler
 * check matches on ChartType for exhaustiveness.
 */
sealed trait ChartType extends com.twitter.scrooge.ThriftEnum with Serializable
