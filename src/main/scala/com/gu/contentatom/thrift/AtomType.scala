/*
 * Maps each atom kind to its Thrift wire number, 0 through 13, and back. Lookups by number go
 * through get, which hands out one Some built per item, so a hit allocates nothing. apply and
 * getOrUnknown sit on top of get and differ only on a miss: apply throws, while getOrUnknown keeps
 * the number in an EnumUnknownAtomType. valueOf matches names case-insensitively by lower-casing
 * its argument. The case objects, get, valueOf and list each spell out the full set, so a new kind
 * has to be added to all four.
 */
package com.gu.contentatom.thrift

/**
 * The kind of an atom: one item for each variant of AtomData, in AtomData's order.
 */
object AtomType extends com.twitter.scrooge.ThriftEnumObject[com.gu.contentatom.thrift.AtomType] with Serializable {
  val annotations: scala.collection.immutable.Map[String, String] = Map()
  /**
   * value is the number written on the wire, name is the Scala-style name and originalName is the
   * upper-case form. valueOf accepts either form because it lower-cases its argument.
   */
  case object Quiz extends com.gu.contentatom.thrift.AtomType { val value = 0; val name = "Quiz"; val originalName = "QUIZ"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  /**
   * Built once, so that every call to get(0) returns this same Some.
   */
  private[this] val _SomeQuiz: Some[com.gu.contentatom.thrift.AtomType] = Some(Quiz)
  case object Media extends com.gu.contentatom.thrift.AtomType { val value = 1; val name = "Media"; val originalName = "MEDIA"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeMedia: Some[com.gu.contentatom.thrift.AtomType] = Some(Media)
  case object Explainer extends com.gu.contentatom.thrift.AtomType { val value = 2; val name = "Explainer"; val originalName = "EXPLAINER"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeExplainer: Some[com.gu.contentatom.thrift.AtomType] = Some(Explainer)
  case object Cta extends com.gu.contentatom.thrift.AtomType { val value = 3; val name = "Cta"; val originalName = "CTA"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeCta: Some[com.gu.contentatom.thrift.AtomType] = Some(Cta)
  case object Interactive extends com.gu.contentatom.thrift.AtomType { val value = 4; val name = "Interactive"; val originalName = "INTERACTIVE"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeInteractive: Some[com.gu.contentatom.thrift.AtomType] = Some(Interactive)
  case object Review extends com.gu.contentatom.thrift.AtomType { val value = 5; val name = "Review"; val originalName = "REVIEW"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeReview: Some[com.gu.contentatom.thrift.AtomType] = Some(Review)
  case object Qanda extends com.gu.contentatom.thrift.AtomType { val value = 6; val name = "Qanda"; val originalName = "QANDA"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeQanda: Some[com.gu.contentatom.thrift.AtomType] = Some(Qanda)
  case object Guide extends com.gu.contentatom.thrift.AtomType { val value = 7; val name = "Guide"; val originalName = "GUIDE"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeGuide: Some[com.gu.contentatom.thrift.AtomType] = Some(Guide)
  case object Profile extends com.gu.contentatom.thrift.AtomType { val value = 8; val name = "Profile"; val originalName = "PROFILE"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeProfile: Some[com.gu.contentatom.thrift.AtomType] = Some(Profile)
  case object Timeline extends com.gu.contentatom.thrift.AtomType { val value = 9; val name = "Timeline"; val originalName = "TIMELINE"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeTimeline: Some[com.gu.contentatom.thrift.AtomType] = Some(Timeline)
  case object CommonsDivision extends com.gu.contentatom.thrift.AtomType { val value = 10; val name = "CommonsDivision"; val originalName = "COMMONSDIVISION"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeCommonsDivision: Some[com.gu.contentatom.thrift.AtomType] = Some(CommonsDivision)
  case object Chart extends com.gu.contentatom.thrift.AtomType { val value = 11; val name = "Chart"; val originalName = "CHART"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeChart: Some[com.gu.contentatom.thrift.AtomType] = Some(Chart)
  case object Audio extends com.gu.contentatom.thrift.AtomType { val value = 12; val name = "Audio"; val originalName = "AUDIO"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeAudio: Some[com.gu.contentatom.thrift.AtomType] = Some(Audio)
  case object Emailsignup extends com.gu.contentatom.thrift.AtomType { val value = 13; val name = "Emailsignup"; val originalName = "EMAILSIGNUP"; val annotations: scala.collection.immutable.Map[String, String] = Map() }
  private[this] val _SomeEmailsignup: Some[com.gu.contentatom.thrift.AtomType] = Some(Emailsignup)
  /**
   * Carries a number outside 0 to 13, as read from the wire, so that it can be written back
   * unchanged; for 99 its name is "EnumUnknownAtomType99". As a case class it equals any other
   * instance with the same value, and it is never in list.
   */
  case class EnumUnknownAtomType(value: Int) extends com.gu.contentatom.thrift.AtomType with com.twitter.scrooge.EnumItemUnknown {
    val name = s"EnumUnknownAtomType$value"
    def originalName = name
    val annotations: scala.collection.immutable.Map[String, String] = Map()
  }

  /**
   * Strict lookup: apply(14) throws NoSuchElementException with the message "14".
   */
  def apply(value: Int): com.gu.contentatom.thrift.AtomType = get(value).getOrElse(throw new NoSuchElementException(value.toString))

  /**
   * Lenient lookup: getOrUnknown(5) is Review, and getOrUnknown(99) is EnumUnknownAtomType(99).
   */
  def getOrUnknown(value: Int): com.gu.contentatom.thrift.AtomType = get(value).getOrElse(EnumUnknownAtomType(value))

  def get(value: Int): Option[com.gu.contentatom.thrift.AtomType] = (value: @annotation.switch) match {
    case 0 => _SomeQuiz
    case 1 => _SomeMedia
    case 2 => _SomeExplainer
    case 3 => _SomeCta
    case 4 => _SomeInteractive
    case 5 => _SomeReview
    case 6 => _SomeQanda
    case 7 => _SomeGuide
    case 8 => _SomeProfile
    case 9 => _SomeTimeline
    case 10 => _SomeCommonsDivision
    case 11 => _SomeChart
    case 12 => _SomeAudio
    case 13 => _SomeEmailsignup
    case _ => None
  }

  /**
   * Both originalName "COMMONSDIVISION" and name "CommonsDivision" lower-case to
   * "commonsdivision". An unknown item's name, such as "EnumUnknownAtomType99", gives None.
   */
  def valueOf(name: String): Option[com.gu.contentatom.thrift.AtomType] = name.toLowerCase match {
    case "quiz" => _SomeQuiz
    case "media" => _SomeMedia
    case "explainer" => _SomeExplainer
    case "cta" => _SomeCta
    case "interactive" => _SomeInteractive
    case "review" => _SomeReview
    case "qanda" => _SomeQanda
    case "guide" => _SomeGuide
    case "profile" => _SomeProfile
    case "timeline" => _SomeTimeline
    case "commonsdivision" => _SomeCommonsDivision
    case "chart" => _SomeChart
    case "audio" => _SomeAudio
    case "emailsignup" => _SomeEmailsignup
    case _ => None
  }

  /**
   * Ordered by value and built on first use; it holds only the fourteen known items.
   */
  lazy val list: List[com.gu.contentatom.thrift.AtomType] = scala.List[com.gu.contentatom.thrift.AtomType](
    Quiz,
    Media,
    Explainer,
    Cta,
    Interactive,
    Review,
    Qanda,
    Guide,
    Profile,
    Timeline,
    CommonsDivision,
    Chart,
    Audio,
    Emailsignup
  )

  /**
   * An unknown item with value 0: it shares Quiz's number but, being a different class, does not
   * equal Quiz.
   */
  lazy val unsafeEmpty: com.gu.contentatom.thrift.AtomType =
    EnumUnknownAtomType(0)

}

/**
 * Sealed, so the fourteen case objects and EnumUnknownAtomType above are its only direct subtypes,
 * and matches on it can be checked for exhaustiveness.
 */
sealed trait AtomType extends com.twitter.scrooge.ThriftEnum with Serializable
