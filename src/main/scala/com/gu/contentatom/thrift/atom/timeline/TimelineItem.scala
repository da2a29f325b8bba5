/*
 * Defines the Thrift struct TimelineItem with its codec, validation and builder. It has a required
 * title string and date i64, plus an optional body, entity list, date format and toDate. Decoding
 * runs through decodeInternal. A plain protocol yields an Immutable with every field read. A
 * LazyTProtocol yields a LazyImmutable that keeps byte offsets for title, body, dateFormat and
 * toDate and decodes them on first access. Field ids 1 to 6 link the TField constants,
 * decodeInternal, getFieldBlob, setField, unsetField and write; any other id is kept as a
 * passthrough blob and written back out. Each change returns a new Immutable, and
 * TimelineItemStructBuilder layers set positions over an existing instance or unsafeEmpty.
 */
package com.gu.contentatom.thrift.atom.timeline

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo,
  LazyTProtocol, StructBuilder, StructBuilderFactory,
  ThriftStructMetaData, ThriftStructField, ValidatingThriftStruct, ValidatingThriftStructCodec3
}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.io.Buf
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}
import com.gu.contententity.thrift.Entity
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.validation.{
  Issue,
  MissingRequiredField
}
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation

/**
 * Companion that serves as the codec for TimelineItem: encode and decode, validation, reflective
 * metadata, apply and unapply, and builder creation.
 */
object TimelineItem extends ValidatingThriftStructCodec3[TimelineItem] with StructBuilderFactory[TimelineItem] with Serializable {
  val Struct = new TStruct("TimelineItem")
  /**
   * The ids 1 to 6 given here are the wire ids matched by number in decodeInternal, getFieldBlob,
   * setField and unsetField, so all of them must stay in step with these constants.
   */
  val TitleField = new TField("title", TType.STRING, 1)
  /**
   * Each manifest feeds both fieldInfos and structFields for reflective access to the field's
   * type.
   */
  val TitleFieldManifest = manifest[String]
  /**
   * date is required but typed as a primitive Long, so an instance can never hold a missing date;
   * only decoding can find it absent.
   */
  val DateField = new TField("date", TType.I64, 2)
  val DateFieldManifest = manifest[Long]
  val BodyField = new TField("body", TType.STRING, 3)
  val BodyFieldManifest = manifest[String]
  /**
   * entities travels as a LIST whose elements writeEntitiesValue writes with element type STRUCT,
   * one Entity each.
   */
  val EntitiesField = new TField("entities", TType.LIST, 4)
  val EntitiesFieldManifest = manifest[scala.collection.Seq[Entity]]
  val DateFormatField = new TField("dateFormat", TType.STRING, 5)
  val DateFormatFieldManifest = manifest[String]
  /**
   * toDate is an optional i64; on a lazy decode its value is read from the saved offset only when
   * first used.
   */
  val ToDateField = new TField("toDate", TType.I64, 6)
  val ToDateFieldManifest = manifest[Long]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      TitleField,
      false,
      true,
      TitleFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None, // Option[com.twitter.scrooge.ConstValue]
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      DateField,
      false,
      true,
      DateFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None, // Option[com.twitter.scrooge.ConstValue]
      _root_.scala.Option(0)
    ),
    new ThriftStructFieldInfo(
      BodyField,
      true,
      false,
      BodyFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None, // Option[com.twitter.scrooge.ConstValue]
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      EntitiesField,
      true,
      false,
      EntitiesFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(manifest[Entity]),
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None, // Option[com.twitter.scrooge.ConstValue]
      _root_.scala.Option(null)
    ),
    new ThriftStructFieldInfo(
      DateFormatField,
      true,
      false,
      DateFormatFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None, // Option[com.twitter.scrooge.ConstValue]
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      ToDateField,
      true,
      false,
      ToDateFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None, // Option[com.twitter.scrooge.ConstValue]
      _root_.scala.Option(0)
    )
  )

  /**
   * No struct-level annotations; this empty map is passed into metaData.
   */
  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  /**
   * Class tags by builder position: 0 is title, 1 is date, and 2 to 5 are the Option-wrapped
   * optional fields. The order must match the fieldOr positions used in
   * TimelineItemStructBuilder.build.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] =
    IndexedSeq(
      classTag[_root_.scala.Predef.String],
      classTag[scala.Long],
      classTag[scala.Option[_]],
      classTag[scala.Option[_]],
      classTag[scala.Option[_]],
      classTag[scala.Option[_]]
    )

  /**
   * Collects the issues of the struct as a new instance: missing required fields and
   * the results of field validation.
   */
  def validateNewInstance(item: TimelineItem): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    // Issues are appended in field order, so a missing title is reported before any per-field
    // validation result; the buffer becomes an immutable List on return.
    val buf: scala.collection.mutable.ListBuffer[com.twitter.scrooge.validation.Issue] = scala.collection.mutable.ListBuffer.empty
    // Only title can be missing here: date is a primitive Long, and the optional fields are
    // Options, never null.
    if (item.title == null) {
      // fieldInfos(0) is the title entry, so the issue names the title field.
      buf += MissingRequiredField(fieldInfos(0))
    }
    buf ++= validateField(item.title)
    buf ++= validateField(item.date)
    buf ++= validateField(item.body)
    buf ++= validateField(item.entities)
    buf ++= validateField(item.dateFormat)
    buf ++= validateField(item.toDate)
    buf.toList
  }

  /**
   * Checks that instance data is valid. This function can be applied to
   * new instances or old instances, and returns the violations it finds.
   */
  def validateInstanceValue(item: TimelineItem): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    val violations: scala.collection.mutable.Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = scala.collection.mutable.Set.empty
    // Each fieldInfos index must match the name passed with it (0 title through 5 toDate); every
    // annotation map defined in fieldInfos is empty. Results go into a Set, so duplicate
    // violations collapse into one.
    violations ++= validateFieldValue("title", item.title, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("date", item.date, fieldInfos(1).fieldAnnotations, None)
    violations ++= validateFieldValue("body", item.body, fieldInfos(2).fieldAnnotations, None)
    violations ++= validateFieldValue("entities", item.entities, fieldInfos(3).fieldAnnotations, None)
    violations ++= validateFieldValue("dateFormat", item.dateFormat, fieldInfos(4).fieldAnnotations, None)
    violations ++= validateFieldValue("toDate", item.toDate, fieldInfos(5).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: TimelineItem): Unit = {
    // Only title is checked, since date is a Long. write calls this before emitting anything, so
    // writing an instance whose title was unset throws TProtocolException with no bytes written.
    if (_item.title == null) throw new TProtocolException("Required field title cannot be null")
  }

  /**
   * Returns an Immutable with passthrough fields dropped at this level and, recursively, in each
   * Entity of entities. The six-argument constructor supplies the empty passthrough map.
   */
  def withoutPassthroughFields(original: TimelineItem): TimelineItem =
    new Immutable(
      title =
        original.title,
      date =
        original.date,
      body =
        original.body,
      entities =
        original.entities.map { field =>
          // The inner map strips each Entity in the sequence; the outer map keeps a None entities
          // as None.
          field.map { _item =>
            com.gu.contententity.thrift.Entity.withoutPassthroughFields(_item)
          }
        },
      dateFormat =
        original.dateFormat,
      toDate =
        original.toDate
    )

  /**
   * An instance with placeholder values in its required fields.
   */
  lazy val unsafeEmpty: TimelineItem = {
    // "empty" and 0L fill the two required fields and match the placeholder values listed for
    // title and date in fieldInfos. The builder uses this instance as its base when it has no
    // instance.
    val title: String = "empty"
    val date: Long = 0L
    val body: Option[String] = None
    val entities: Option[scala.collection.Seq[Entity]] = None
    val dateFormat: Option[String] = None
    val toDate: Option[Long] = None

    new Immutable(
      title,
      date,
      body,
      entities,
      dateFormat,
      toDate,
      TProtocols.NoPassthroughFields
    )
  }

  /**
   * The builder is given no instance, so any position left unset falls back to unsafeEmpty.
   */
  def newBuilder(): StructBuilder[TimelineItem] = new TimelineItemStructBuilder(_root_.scala.None, fieldTypes)

  /**
   * Delegating to the item's own write lets a LazyImmutable use its raw-copy path.
   */
  override def encode(_item: TimelineItem, _oproto: org.apache.thrift.protocol.TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Reads fields in whatever order they arrive until STOP; a field id repeated on the wire
   * overwrites the earlier value. lazily must only be true for a LazyTProtocol, because the casts
   * below assume it, and decode guarantees this.
   */
  private[this] def decodeInternal(_iprot: org.apache.thrift.protocol.TProtocol, lazily: Boolean): TimelineItem = {
    // An offset of -1 means the field was not seen. The LazyImmutable accessors turn -1 into null
    // for title and into None for the others.
    var titleOffset: Int = -1
    var title: String = null
    // The _got_ flags track presence separately from the value, because a lazy title leaves title
    // null and 0 is a legal date.
    var _got_title = false
    var date: Long = 0L
    var _got_date = false
    var bodyOffset: Int = -1
    var body: Option[String] = None
    var entities: Option[scala.collection.Seq[Entity]] = None
    var dateFormatOffset: Int = -1
    var dateFormat: Option[String] = None
    var toDateOffset: Int = -1
    var toDate: Option[Long] = None
    // Stays null until the first unknown field arrives, so a struct with only known fields builds
    // no map.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // The start offset is taken before readStructBegin so the saved byte range spans the whole
    // struct.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            // The wire type is checked against STRING before the value is read or skipped.
            TProtocols.validateFieldType(TType.STRING, _fieldType, "title")
            if (lazily) {
              // Lazy mode skips past the string and keeps only where it starts, so no String is
              // built unless title is read.
              titleOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString()
            } else {
              title = _iprot.readString()
            }
            _got_title = true
          case 2 =>
            TProtocols.validateFieldType(TType.I64, _fieldType, "date")
            // date is read eagerly in both modes, and LazyImmutable receives the value itself
            // rather than an offset.
            date = _iprot.readI64()
            _got_date = true
          case 3 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "body")
            if (lazily) {
              bodyOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString()
            } else {
              body = Some(_iprot.readString())
            }
          case 4 =>
            TProtocols.validateFieldType(TType.LIST, _fieldType, "entities")
            // The entity list is decoded eagerly in both modes, so every nested Entity is built at
            // once.
            entities = Some(readEntitiesValue(_iprot))
          case 5 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "dateFormat")
            if (lazily) {
              dateFormatOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString()
            } else {
              dateFormat = Some(_iprot.readString())
            }
          case 6 =>
            TProtocols.validateFieldType(TType.I64, _fieldType, "toDate")
            if (lazily) {
              // Only the position of the i64 is kept; LazyImmutable.toDate decodes it on demand.
              toDateOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipI64()
            } else {
              toDate = Some(_iprot.readI64())
            }
          // Ids other than 1 to 6 are collected with their raw data, so write can emit them again.
          // For example, a field with id 7 is kept under key 7 and survives a decode-then-write
          // round trip.
          case _ =>
            _passthroughFields =
              TProtocols.readPassthroughField(
                _iprot,
                _field,
                _passthroughFields
              )
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()
    // The required checks run after STOP, so wire order does not matter. A missing title or date
    // goes to throwMissingRequiredField with the struct and field names.
    if (!_got_title)
      TProtocols.throwMissingRequiredField("TimelineItem", "title")
    if (!_got_date)
      TProtocols.throwMissingRequiredField("TimelineItem", "date")

    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()

    // The protocol's offset now lies past the end of the struct, so start to end is the exact byte
    // range LazyImmutable.write hands back out.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        titleOffset,
        date,
        bodyOffset,
        entities,
        dateFormatOffset,
        toDateOffset,
        _passthroughFieldsResult
      )
    } else {
      // Eager path: every value is already decoded, and absent optionals remain None.
      new Immutable(
        title,
        date,
        body,
        entities,
        dateFormat,
        toDate,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * The choice rests only on the protocol's runtime class; any non-lazy protocol gets a fully
   * decoded Immutable.
   */
  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): TimelineItem =
    _iprot match {
      case _: LazyTProtocol => decodeInternal(_iprot, true)
      case _ => decodeInternal(_iprot, false)
    }

  /**
   * Only title and date must be given; the result is an Immutable with no passthrough fields.
   */
  def apply(
    title: String,
    date: Long,
    body: Option[String] = None,
    entities: Option[scala.collection.Seq[Entity]] = None,
    dateFormat: Option[String] = None,
    toDate: Option[Long] = None
  ): TimelineItem = new Immutable(
    title,
    date,
    body,
    entities,
    dateFormat,
    toDate
  )

  /**
   * Always Some, so pattern matching on a non-null TimelineItem always succeeds with the six
   * fields in declaration order.
   */
  def unapply(_item: TimelineItem): _root_.scala.Option[_root_.scala.Tuple6[String, Long, Option[String], Option[scala.collection.Seq[Entity]], Option[String], Option[Long]]] = _root_.scala.Some(_item.toTuple)

  /**
   * Decodes each list element with Entity.decode. It is package-visible so the trait's setField
   * can reuse it.
   */
  private[timeline] def readEntitiesValue(_iprot: org.apache.thrift.protocol.TProtocol): scala.collection.Seq[Entity] =
    TProtocols().readList(_iprot, (_iprot: TProtocol) => Entity.decode(_iprot))

  /**
   * Writes the list header with element type STRUCT, then each Entity through its own write.
   */
  private def writeEntitiesValue(_oprot: org.apache.thrift.protocol.TProtocol, _value: scala.collection.Seq[Entity]): Unit =
    TProtocols().writeList(_oprot, _value, TType.STRUCT, (proto: TProtocol, elem: Entity) => elem.write(proto))

  /**
   * The [[com.twitter.scrooge.ThriftStructMetaData]] for this object which
   * contains reflection information about this [[com.twitter.scrooge.ThriftStruct]].
   */
  override lazy val metaData: ThriftStructMetaData[TimelineItem] =
    // Combines the reflective fields, fieldInfos and struct annotations into the metadata returned
    // for this codec.
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Create a [[com.twitter.scrooge.ThriftStructField]] in order to provide
   * reflective access to the fields of the struct.
   */
  private[this] val structFields: Seq[ThriftStructField[TimelineItem]] = scala.Seq(
    new ThriftStructField[TimelineItem](
      TitleField,
      scala.Some(TitleFieldManifest),
      classOf[TimelineItem]
    ) {
      // R is unchecked under erasure, so callers must ask for the type in the field's manifest,
      // here String.
      override def getValue[R](struct: TimelineItem): R =
        struct.title.asInstanceOf[R]
    },
    new ThriftStructField[TimelineItem](
      DateField,
      scala.Some(DateFieldManifest),
      classOf[TimelineItem]
    ) {
      override def getValue[R](struct: TimelineItem): R =
        // The primitive date is boxed when R is a reference type.
        struct.date.asInstanceOf[R]
    },
    new ThriftStructField[TimelineItem](
      BodyField,
      scala.Some(BodyFieldManifest),
      classOf[TimelineItem]
    ) {
      override def getValue[R](struct: TimelineItem): R =
        struct.body.asInstanceOf[R]
    },
    new ThriftStructField[TimelineItem](
      EntitiesField,
      scala.Some(EntitiesFieldManifest),
      classOf[TimelineItem]
    ) {
      override def getValue[R](struct: TimelineItem): R =
        struct.entities.asInstanceOf[R]
    },
    new ThriftStructField[TimelineItem](
      DateFormatField,
      scala.Some(DateFormatFieldManifest),
      classOf[TimelineItem]
    ) {
      override def getValue[R](struct: TimelineItem): R =
        struct.dateFormat.asInstanceOf[R]
    },
    new ThriftStructField[TimelineItem](
      ToDateField,
      scala.Some(ToDateFieldManifest),
      classOf[TimelineItem]
    ) {
      override def getValue[R](struct: TimelineItem): R =
        struct.toDate.asInstanceOf[R]
    }
  )

  /**
   * Forces a full decode even when given a LazyTProtocol.
   */
  private[timeline] def eagerDecode(_iprot: org.apache.thrift.protocol.TProtocol): TimelineItem = decodeInternal(_iprot, false)

  /**
   * Codec named after the Immutable class. It delegates to the companion, so decoding from a
   * LazyTProtocol still yields a LazyImmutable.
   */
  object Immutable extends ThriftStructCodec3[TimelineItem] with Serializable {
    override def encode(_item: TimelineItem, _oproto: org.apache.thrift.protocol.TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: org.apache.thrift.protocol.TProtocol): TimelineItem = TimelineItem.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[TimelineItem] = TimelineItem.metaData
  }

  /**
   * Immutable implementation of [[TimelineItem]].
   *
   * This is the default implementation of the trait [[TimelineItem]].
   */
  class Immutable(
      val title: String,
      val date: Long,
      val body: Option[String],
      val entities: Option[scala.collection.Seq[Entity]],
      val dateFormat: Option[String],
      val toDate: Option[Long],
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends TimelineItem {
    /**
     * Convenience constructor with optional fields defaulting to None and an empty passthrough
     * map.
     */
    def this(
      title: String,
      date: Long,
      body: Option[String] = None,
      entities: Option[scala.collection.Seq[Entity]] = None,
      dateFormat: Option[String] = None,
      toDate: Option[Long] = None
    ) = this(
      title,
      date,
      body,
      entities,
      dateFormat,
      toDate,
      Map.empty
    )
  }

  /**
   * This Immutable implementation is a performance optimization for
   * cases where we have eagerly decoded some fields and lazily decoded others.
   * While reading through the struct eagerly (linearly) we skip the fields to be
   * decoded lazily, and save their offsets in the byte array for later use.
   */
  private[this] class LazyImmutable(
    _proto: LazyTProtocol,
    _buf: Array[Byte],
    _start_offset: Int,
    _end_offset: Int,
    titleOffset: Int,
    val date: Long,
    bodyOffset: Int,
    val entities: Option[scala.collection.Seq[Entity]],
    dateFormatOffset: Int,
    toDateOffset: Int,
    override val _passthroughFields: Map[Short, TFieldBlob])
  extends TimelineItem {

    /**
     * With a LazyTProtocol output, the original struct bytes from start to end offset are handed
     * to writeRaw without going through validate. Any other protocol uses the trait's
     * field-by-field write, which forces every lazy field.
     */
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      _oprot match {
        case lazyProt: LazyTProtocol => lazyProt.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded on first access from the saved offset. -1 gives null, although decodeInternal
     * rejects input with no title before this object exists.
     */
    lazy val title: String = if (titleOffset == -1) null else {
      _proto.decodeString(_buf, titleOffset)
    }

    /**
     * body, dateFormat and toDate become None when their offset stayed -1, meaning the field was
     * absent on the wire.
     */
    lazy val body: Option[String] = if (bodyOffset == -1) None else {
      Some(_proto.decodeString(_buf, bodyOffset))
    }

    lazy val dateFormat: Option[String] = if (dateFormatOffset == -1) None else {
      Some(_proto.decodeString(_buf, dateFormatOffset))
    }

    lazy val toDate: Option[Long] = if (toDateOffset == -1) None else {
      Some(_proto.decodeI64(_buf, toDateOffset))
    }

    /**
     * The trait's hashCode walks every product element, which forces each lazy field; the lazy val
     * computes this once and caches it.
     */
    override lazy val hashCode: Int = super.hashCode()
  }
}

/**
 * This trait represents the generated [[com.twitter.scrooge.ThriftStruct]] information for `TimelineItem`.
 *
 * For the default concrete implementation of this, please see the [[TimelineItem.Immutable]].
 *
 * ==Required Fields==
 *
 * The companion offers `apply` and `unapply` methods that are useful for pattern matching and simple instantiation.
 * The required fields are needed for instantiating the object in the `apply` method.
 */
trait TimelineItem
  extends ThriftStruct
  with scala.Product6[String, Long, Option[String], Option[scala.collection.Seq[Entity]], Option[String], Option[Long]]
  with ValidatingThriftStruct[TimelineItem]
  with java.io.Serializable
{
  import TimelineItem._

  /**
   * Abstract accessors: Immutable stores them directly, while LazyImmutable decodes most of them
   * from offsets.
   */
  def title: String
  def date: Long
  def body: Option[String]
  def entities: Option[scala.collection.Seq[Entity]]
  def dateFormat: Option[String]
  def toDate: Option[Long]

  /**
   * Defaults to empty; Immutable and LazyImmutable both override it with the map they were built
   * with.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty
  /**
   * _1 to _6 implement Product6, whose elements drive equals, hashCode and toString below.
   */
  def _1: String = title
  def _2: Long = date
  def _3: Option[String] = body
  def _4: Option[scala.collection.Seq[Entity]] = entities
  def _5: Option[String] = dateFormat
  def _6: Option[Long] = toDate

  def toTuple: _root_.scala.Tuple6[String, Long, Option[String], Option[scala.collection.Seq[Entity]], Option[String], Option[Long]] = {
    (
      title,
      date,
      body,
      entities,
      dateFormat,
      toDate
    )
  }


  /**
   * A passthrough entry under the id takes precedence. Otherwise the current value alone is
   * encoded with TCompactProtocol into a buffer that starts at 32 bytes. A null title, a None
   * optional or an id outside 1 to 6 gives None.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (title ne null) {
              _oprot.writeString(title)
              _root_.scala.Some(TimelineItem.TitleField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            // date always has a value, so id 2 always yields a blob, even when date is 0.
            _oprot.writeI64(date)
            _root_.scala.Some(TimelineItem.DateField)
          case 3 =>
            if (body.isDefined) {
              _oprot.writeString(body.get)
              _root_.scala.Some(TimelineItem.BodyField)
            } else {
              _root_.scala.None
            }
          case 4 =>
            if (entities.isDefined) {
              writeEntitiesValue(_oprot, entities.get)
              _root_.scala.Some(TimelineItem.EntitiesField)
            } else {
              _root_.scala.None
            }
          case 5 =>
            if (dateFormat.isDefined) {
              _oprot.writeString(dateFormat.get)
              _root_.scala.Some(TimelineItem.DateFormatField)
            } else {
              _root_.scala.None
            }
          case 6 =>
            if (toDate.isDefined) {
              _oprot.writeI64(toDate.get)
              _root_.scala.Some(TimelineItem.ToDateField)
            } else {
              _root_.scala.None
            }
          case _ => _root_.scala.None
        }
      if (_fieldOpt.isDefined) {
        // The blob pairs the field's TField constant with the buffer's backing array.
        _root_.scala.Some(TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray)))
      } else {
        _root_.scala.None
      }
    }
  }

  /**
   * Ids with no value are dropped, and a repeated id collapses to a single map key.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Reads the blob through its own protocol. Ids 1 to 6 replace that field's value, while other
   * ids are added to the passthrough map, replacing any earlier blob with the same id. On a
   * LazyImmutable, copying the current values forces every lazy field.
   */
  def setField(_blob: TFieldBlob): TimelineItem = {
    var title: String = this.title
    var date: Long = this.date
    var body: Option[String] = this.body
    var entities: Option[scala.collection.Seq[Entity]] = this.entities
    var dateFormat: Option[String] = this.dateFormat
    var toDate: Option[Long] = this.toDate
    var _passthroughFields = this._passthroughFields
    // The blob's protocol is positioned at the field value, so each case reads exactly one value
    // of the field's type.
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        title = _iprot.readString()
      case 2 =>
        date = _iprot.readI64()
      case 3 =>
        body = Some(_iprot.readString())
      case 4 =>
        entities = Some(readEntitiesValue(_iprot))
      case 5 =>
        dateFormat = Some(_iprot.readString())
      case 6 =>
        toDate = Some(_iprot.readI64())
      case _ =>
        _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      title,
      date,
      body,
      entities,
      dateFormat,
      toDate,
      _passthroughFields
    )
  }

  /**
   * Sets title to null, date to 0 and an optional to None, and also removes any passthrough entry
   * with that id. An unknown id changes only the passthrough map. After unsetTitle, write throws
   * because validate rejects a null title.
   */
  def unsetField(_fieldId: Short): TimelineItem = {
    var title: String = this.title
    var date: Long = this.date
    var body: Option[String] = this.body
    var entities: Option[scala.collection.Seq[Entity]] = this.entities
    var dateFormat: Option[String] = this.dateFormat
    var toDate: Option[Long] = this.toDate

    _fieldId match {
      case 1 =>
        title = null
      case 2 =>
        date = 0L
      case 3 =>
        body = None
      case 4 =>
        entities = None
      case 5 =>
        dateFormat = None
      case 6 =>
        toDate = None
      case _ =>
    }
    new Immutable(
      title,
      date,
      body,
      entities,
      dateFormat,
      toDate,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Unsets the field `title`, setting it to null.
   */
  def unsetTitle: TimelineItem = unsetField(1)

  /**
   * Unsets the field `date`, setting it to 0.
   */
  def unsetDate: TimelineItem = unsetField(2)

  /**
   * Unsets the field `body`, setting it to None.
   */
  def unsetBody: TimelineItem = unsetField(3)

  /**
   * Unsets the field `entities`, setting it to None.
   */
  def unsetEntities: TimelineItem = unsetField(4)

  /**
   * Unsets the field `dateFormat`, setting it to None.
   */
  def unsetDateFormat: TimelineItem = unsetField(5)

  /**
   * Unsets the field `toDate`, setting it to None.
   */
  def unsetToDate: TimelineItem = unsetField(6)


  /**
   * Validates first, then writes the fields in id order. date is always written; a null title or a
   * None optional is skipped. The passthrough fields go to finishWritingStruct to complete the
   * struct.
   */
  override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    TimelineItem.validate(this)
    _oprot.writeStructBegin(Struct)
    if (title ne null) {
      _oprot.writeFieldBegin(TitleField)
      _oprot.writeString(title)
      _oprot.writeFieldEnd()
    }
    _oprot.writeFieldBegin(DateField)
    _oprot.writeI64(date)
    _oprot.writeFieldEnd()
    if (body.isDefined) {
      _oprot.writeFieldBegin(BodyField)
      _oprot.writeString(body.get)
      _oprot.writeFieldEnd()
    }
    if (entities.isDefined) {
      _oprot.writeFieldBegin(EntitiesField)
      writeEntitiesValue(_oprot, entities.get)
      _oprot.writeFieldEnd()
    }
    if (dateFormat.isDefined) {
      _oprot.writeFieldBegin(DateFormatField)
      _oprot.writeString(dateFormat.get)
      _oprot.writeFieldEnd()
    }
    if (toDate.isDefined) {
      _oprot.writeFieldBegin(ToDateField)
      _oprot.writeI64(toDate.get)
      _oprot.writeFieldEnd()
    }
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Always returns an Immutable, even from a LazyImmutable; the default arguments read every
   * current value and so force all lazy fields.
   */
  def copy(
    title: String = this.title,
    date: Long = this.date,
    body: Option[String] = this.body,
    entities: Option[scala.collection.Seq[Entity]] = this.entities,
    dateFormat: Option[String] = this.dateFormat,
    toDate: Option[Long] = this.toDate,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): TimelineItem =
    new Immutable(
      title,
      date,
      body,
      entities,
      dateFormat,
      toDate,
      _passthroughFields
    )

  /**
   * Any TimelineItem implementation can compare equal, so an Immutable and a LazyImmutable with
   * the same values are equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[TimelineItem]

  /**
   * Compares the six product elements in order and then the passthrough maps; two items differing
   * only in an unknown field are not equal.
   */
  private[this] def _equals(other: TimelineItem): Boolean =
    this.productArity == other.productArity &&
      this.productIterator.sameElements(other.productIterator) &&
      this._passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[TimelineItem])

  /**
   * Hashes the product elements, so equal values give equal hashes whichever implementation holds
   * them.
   */
  override def hashCode(): Int = {
    _root_.scala.runtime.ScalaRunTime._hashCode(this)
  }

  override def toString(): String = {
    _root_.scala.runtime.ScalaRunTime._toString(this)
  }


  /**
   * Used by ScalaRunTime for the toString prefix and the product hash.
   */
  override def productPrefix: String = "TimelineItem"

  /**
   * Ties each instance back to the companion codec.
   */
  def _codec: ValidatingThriftStructCodec3[TimelineItem] = TimelineItem

  /**
   * Seeds the builder with this instance, so unset positions keep this instance's values and
   * passthrough fields.
   */
  def newBuilder(): StructBuilder[TimelineItem] = new TimelineItemStructBuilder(_root_.scala.Some(this), fieldTypes)
}

/**
 * Builds a TimelineItem from positions 0 to 5 of the fieldTypes array inherited from
 * StructBuilder.
 */
private[timeline] class TimelineItemStructBuilder(instance: Option[TimelineItem], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[TimelineItem](fieldTypes) {

  import TimelineItem._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: TimelineItem = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot counts as unset, so storing null at a position cannot clear a field; the base
   * value is kept instead.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Position order follows fieldTypes. For example, with a base item titled "A" with date 5, and
   * 9L at position 1, build gives title "A", date 9, and the base item's passthrough fields.
   */
  def build(): TimelineItem =
    new Immutable(
      fieldOr(0, _struct.title),
      fieldOr(1, _struct.date),
      fieldOr(2, _struct.body),
      fieldOr(3, _struct.entities),
      fieldOr(4, _struct.dateFormat),
      fieldOr(5, _struct.toDate),
      _struct._passthroughFields
    )
}
