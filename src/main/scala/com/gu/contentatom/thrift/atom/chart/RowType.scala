/*
 * Decodes chart row-type codes from Thrift, mapping 0 to String and 1 to Date and keeping any
 * other integer inside EnumUnknownRowType. apply, getOrUnknown and valueOf all rely on get or the
 * same cached Some values; apply is the strict form and fails on codes get does not know. Inside
 * the object, String used as a term names the case object, while String in type position stays the
 * standard string type.
 */
package com.gu.contentatom.thrift.atom
package chart

object RowType extends com.twitter.scrooge.ThriftEnumObject[com.gu.contentatom.thrift.atom.chart.RowType] with Serializable {
  val annotations: scala.collection.immutable.Map[String, String] = Map()
  case object String extends com.gu.contentatom.thrift.atom.chart.RowType { val value = 0; val name = "String"; val originalName = "STRING"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeString: Some[com.gu.contentatom.thrift.atom.chart.RowType] = Some(String)
  case object Date extends com.gu.contentatom.thrift.atom.chart.RowType { val value = 1; val name = "Date"; val originalName = "DATE"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeDate: Some[com.gu.contentatom.thrift.atom.chart.RowType] = Some(Date)
  case class EnumUnknownRowType(value: Int) extends com.gu.contentatom.thrift.atom.chart.RowType with com.twitter.scrooge.EnumItemUnknown {
    val name = s"EnumUnknownRowType$value"
    def originalName = name
    val annotations: scala.collection.immutable.Map[String, String] = Map()
  }

  /**
   * Strict decode: apply(7) throws NoSuchElementException with message 7, while getOrUnknown(7)
   * returns EnumUnknownRowType(7).
   */
  def apply(value: Int): com.gu.contentatom.thrift.atom.chart.RowType = get(value).getOrElse(throw new NoSuchElementException(value.toString))

  def getOrUnknown(value: Int): com.gu.contentatom.thrift.atom.chart.RowType = get(value).getOrElse(EnumUnknownRowType(value))

  def get(value: Int): Option[com.gu.contentatom.thrift.atom.chart.RowType] = (value: @annotation.switch) match {
    case 0 => _SomeString
    case 1 => _SomeDate
    case _ => None
  }

  /**
   * Lower-cases the name first, so DATE, Date and date all yield Some(Date).
   */
  def valueOf(name: String): Option[com.gu.contentatom.thrift.atom.chart.RowType] = name.toLowerCase match {
    case "string" => _SomeString
    case "date" => _SomeDate
    case _ => None
  }

  lazy val list: List[com.gu.contentatom.thrift.atom.chart.RowType] = scala.List[com.gu.contentatom.thrift.atom.chart.RowType](
    String,
    Date
  )

  lazy val unsafeEmpty: com.gu.contentatom.thrift.atom.chart.RowType =
    EnumUnknownRowType(0)

}

sealed trait RowType extends com.twitter.scrooge.ThriftEnum with Serializable
