/*
 * Maps the Thrift integer codes 0 and 1 to the Update and Takedown cases, with a case class
 * carrying any other code. Every lookup goes through get: apply throws NoSuchElementException for
 * an unknown code, getOrUnknown wraps it instead, and valueOf matches names regardless of case.
 */
package com.gu.contentatom.thrift

object EventType extends com.twitter.scrooge.ThriftEnumObject[com.gu.contentatom.thrift.EventType] with Serializable {
  val annotations: scala.collection.immutable.Map[String, String] = Map()
  case object Update extends com.gu.contentatom.thrift.EventType { val value = 0; val name = "Update"; val originalName = "UPDATE"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  /**
   * Shared Some instances returned by get and valueOf, so a successful lookup builds no new
   * Option.
   */
  private[this] val _SomeUpdate: Some[com.gu.contentatom.thrift.EventType] = Some(Update)
  case object Takedown extends com.gu.contentatom.thrift.EventType { val value = 1; val name = "Takedown"; val originalName = "TAKEDOWN"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeTakedown: Some[com.gu.contentatom.thrift.EventType] = Some(Takedown)
  /**
   * Carries a code with no named case, for example getOrUnknown(5) yields EnumUnknownEventType(5)
   * named EnumUnknownEventType5.
   */
  case class EnumUnknownEventType(value: Int) extends com.gu.contentatom.thrift.EventType with com.twitter.scrooge.EnumItemUnknown {
    val name = s"EnumUnknownEventType$value"
    def originalName = name
    val annotations: scala.collection.immutable.Map[String, String] = Map()
  }

  def apply(value: Int): com.gu.contentatom.thrift.EventType = get(value).getOrElse(throw new NoSuchElementException(value.toString))

  def getOrUnknown(value: Int): com.gu.contentatom.thrift.EventType = get(value).getOrElse(EnumUnknownEventType(value))

  def get(value: Int): Option[com.gu.contentatom.thrift.EventType] = (value: @annotation.switch) match {
    case 0 => _SomeUpdate
    case 1 => _SomeTakedown
    case _ => None
  }

  def valueOf(name: String): Option[com.gu.contentatom.thrift.EventType] = name.toLowerCase match {
    case "update" => _SomeUpdate
    case "takedown" => _SomeTakedown
    case _ => None
  }

  lazy val list: List[com.gu.contentatom.thrift.EventType] = scala.List[com.gu.contentatom.thrift.EventType](
    Update,
    Takedown
  )

  /**
   * Wraps code 0 as an unknown item, so it does not equal Update although both have value 0.
   */
  lazy val unsafeEmpty: com.gu.contentatom.thrift.EventType =
    EnumUnknownEventType(0)

}

sealed trait EventType extends com.twitter.scrooge.ThriftEnum with Serializable
