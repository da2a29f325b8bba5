/*
 * Represents one event about an atom: the atom, the kind of event and its creation time as a Long.
 * The companion object is the codec for it. Its write method validates the instance and emits the
 * fields in id order, then any passthrough fields. Its decode method reads fields by id until
 * STOP, rejects a struct that lacks any of the three ids, and keeps unknown ids as passthrough
 * blobs so they are written back unchanged. Instances are always immutable: setField, unsetField,
 * copy and the builder each return a new Immutable instead of changing the receiver.
 */
package com.gu.contentatom.thrift

import com.twitter.scrooge.{
  LazyTProtocol,
  TFieldBlob, ThriftStruct,
  ThriftStructCodec3, StructBuilder, StructBuilderFactory,
  ThriftStructFieldInfo,
  ValidatingThriftStructCodec3, ValidatingThriftStruct, ThriftStructMetaData,
  ThriftStructField}
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import com.twitter.scrooge.validation.{ Issue, MissingRequiredField }

import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.io.Buf
import scala.collection.immutable.{ Map => immutable$Map }
import scala.collection.mutable.Builder
import scala.reflect.{ ClassTag, classTag }

/**
 * Serves as both the codec that encodes, decodes and validates instances and the factory for
 * builders that assemble them field by field.
 */
object ContentAtomEvent extends ValidatingThriftStructCodec3[ContentAtomEvent] with StructBuilderFactory[ContentAtomEvent] {
  val Struct = new TStruct("ContentAtomEvent")
  val AtomField = new TField("atom", TType.STRUCT, 1)
  val AtomFieldManifest = manifest[Atom]
  val EventTypeField = new TField("eventType", TType.ENUM, 2)
  /**
   * Same id and name as EventTypeField, but with the I32 wire type that write actually emits,
   * because Thrift encodes an enum on the wire as an i32.
   */
  val EventTypeFieldI32 = new TField("eventType", TType.I32, 2)
  val EventTypeFieldManifest = manifest[EventType]
  val EventCreationTimeField = new TField("eventCreationTime", TType.I64, 3)
  val EventCreationTimeFieldManifest = manifest[Long]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: List[ThriftStructFieldInfo] = List(
    new ThriftStructFieldInfo(
      AtomField,
      false,
      true,
      AtomFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Atom.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      EventTypeField,
      false,
      true,
      EventTypeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(EventType.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      EventCreationTimeField,
      false,
      true,
      EventCreationTimeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(0)
    )
  )

  /**
   * Struct-level annotations.
   */
  val structAnnotations: immutable$Map[String, String] = immutable$Map.empty[String, String]

  /**
   * Positions here must match those read in ContentAtomEventStructBuilder.build: 0 for atom, 1 for
   * eventType and 2 for eventCreationTime.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](classTag[Atom], classTag[EventType], classTag[Long])

  /**
   * Each getValue casts the field to the caller's R unchecked, so asking for the wrong type fails
   * only where the result is used.
   */
  private[this] val structFields: Seq[ThriftStructField[ContentAtomEvent]] = Seq(
    new ThriftStructField[ContentAtomEvent](
      AtomField,
      _root_.scala.Some(AtomFieldManifest),
      classOf[ContentAtomEvent]
    ) {
      def getValue[R](struct: ContentAtomEvent): R = struct.atom.asInstanceOf[R]
    },
    new ThriftStructField[ContentAtomEvent](
      EventTypeField,
      _root_.scala.Some(EventTypeFieldManifest),
      classOf[ContentAtomEvent]
    ) {
      def getValue[R](struct: ContentAtomEvent): R = struct.eventType.asInstanceOf[R]
    },
    new ThriftStructField[ContentAtomEvent](
      EventCreationTimeField,
      _root_.scala.Some(EventCreationTimeFieldManifest),
      classOf[ContentAtomEvent]
    ) {
      def getValue[R](struct: ContentAtomEvent): R = struct.eventCreationTime.asInstanceOf[R]
    }
  )

  override lazy val metaData: ThriftStructMetaData[ContentAtomEvent] = {
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)
  }

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: ContentAtomEvent): Unit = {
    // eventCreationTime needs no check because a Long cannot be null. write calls this before
    // writing anything, so a null field throws before any bytes reach the protocol.
    if (_item.atom == null) throw new TProtocolException("Required field atom cannot be null")
    if (_item.eventType == null) throw new TProtocolException("Required field eventType cannot be null")
  }

  /**
   * Collects problems instead of throwing. The fieldInfos indices 0 and 1 follow declaration
   * order, and validateField still runs on a field that was just reported missing.
   */
  def validateNewInstance(item: ContentAtomEvent): Seq[Issue] = {
    val buf = _root_.scala.collection.mutable.ListBuffer.empty[Issue]

    if (item.atom == null ) {
      buf += MissingRequiredField(fieldInfos(0))
    }
    buf ++= validateField(item.atom)

    if (item.eventType == null ) {
      buf += MissingRequiredField(fieldInfos(1))
    }
    buf ++= validateField(item.eventType)
    buf ++= validateField(item.eventCreationTime)

    buf.toList
  }

  /**
   * Each field is checked against its annotation map from fieldInfos, and all three maps are empty
   * here.
   */
  def validateInstanceValue(item: ContentAtomEvent): Set[ThriftValidationViolation] = {
    val violations = _root_.scala.collection.mutable.Set.empty[ThriftValidationViolation]
    violations ++= validateFieldValue("atom", item.atom, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("eventType", item.eventType, fieldInfos(1).fieldAnnotations, None)
    violations ++= validateFieldValue("eventCreationTime", item.eventCreationTime, fieldInfos(2).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * Removes unknown fields from the atom through Atom.withoutPassthroughFields and from this
   * struct through the three-argument constructor, which uses an empty map; eventType and the time
   * are copied as they are.
   */
  def withoutPassthroughFields(original: ContentAtomEvent): ContentAtomEvent =
    new Immutable(
      atom =
        {
          val field = original.atom
          Atom.withoutPassthroughFields(field)
        },
      eventType = original.eventType,
      eventCreationTime = original.eventCreationTime
    )

  /**
   * Placeholder with non-null parts and a time of 0. The builder falls back to it when it has no
   * instance to start from.
   */
  lazy val unsafeEmpty: ContentAtomEvent = {
    val atom: Atom = Atom.unsafeEmpty
    val eventType: EventType = EventType.unsafeEmpty
    val eventCreationTime: Long = 0L

    new Immutable(
      atom,
      eventType,
      eventCreationTime,
      TProtocols.NoPassthroughFields
    )
  }

  /**
   * Starts a builder with no source instance, so every field the caller leaves unset comes from
   * unsafeEmpty.
   */
  def newBuilder(): StructBuilder[ContentAtomEvent] = new ContentAtomEventStructBuilder(_root_.scala.None, fieldTypes)

  override def encode(_item: ContentAtomEvent, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Decodes lazily when the protocol is a LazyTProtocol, eagerly otherwise.
   */
  override def decode(_iprot: TProtocol): ContentAtomEvent = {
    // Only a LazyTProtocol can later give back the raw bytes that LazyImmutable replays, so only
    // that protocol gets the lazy path.
    _iprot match {
      case _: LazyTProtocol => decodeInternal(_iprot, true)
      case _ => decodeInternal(_iprot, false)
    }
  }

  private[thrift] def eagerDecode(_iprot: TProtocol): ContentAtomEvent =
    decodeInternal(_iprot, false)

  /**
   * If an id repeats, the later value overwrites the earlier one. Missing fields are only reported
   * after the whole struct, including STOP, has been consumed. For example, bytes carrying ids 1
   * and 3 decode fully and then fail on eventType.
   */
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): ContentAtomEvent = {
    var atom: Atom = null
    var _got_atom = false
    var eventType: EventType = null
    var _got_eventType = false
    var eventCreationTime: Long = 0L
    var _got_eventCreationTime = false
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    // Captured before readStructBegin, so that with the end offset taken after readStructEnd the
    // saved byte range covers the entire struct.
    val _start_offset = lazily match {
      case true => _iprot.asInstanceOf[LazyTProtocol].offset
      case _ => -1
    }

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // atom
            // The wire type is checked against STRUCT before Atom.decode consumes any bytes for
            // this field.
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "atom")
            atom = Atom.decode(_iprot)
            _got_atom = true
          }
          case 2 => { // eventType
            TProtocols.validateEnumFieldType(_fieldType, "eventType")
            // getOrUnknown turns a number that is not a known enum value into an unknown value, so
            // decoding does not fail on it.
            eventType = com.gu.contentatom.thrift.EventType.getOrUnknown(_iprot.readI32())
            _got_eventType = true
          }
          case 3 => { // eventCreationTime
            TProtocols.validateFieldType(TType.I64, _fieldType, "eventCreationTime")
            eventCreationTime = _iprot.readI64()
            _got_eventCreationTime = true
          }
          case _ =>
            _passthroughFields = TProtocols.readPassthroughField(
              _iprot,
              _field,
              _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // These checks run only after readStructEnd, so the protocol is left positioned after this
    // struct even when one of them throws.
    if (!_got_atom) TProtocols.throwMissingRequiredField("ContentAtomEvent", "atom")
    if (!_got_eventType) TProtocols.throwMissingRequiredField("ContentAtomEvent", "eventType")
    if (!_got_eventCreationTime) TProtocols.throwMissingRequiredField("ContentAtomEvent", "eventCreationTime")
    val _passthroughFieldsResult =
      if (_passthroughFields == null) TProtocols.NoPassthroughFields
      else _passthroughFields.result()
    // The lazy instance keeps the protocol's buffer and both offsets next to the decoded values.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        atom,
        eventType,
        eventCreationTime,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        atom,
        eventType,
        eventCreationTime,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * Nulls are accepted here; they are only rejected when write calls validate.
   */
  def apply(
    atom: Atom,
    eventType: EventType,
    eventCreationTime: Long
  ): ContentAtomEvent =
    new Immutable(
      atom,
      eventType,
      eventCreationTime
    )

  /**
   * Always returns Some, because any instance can be split into its three fields.
   */
  def unapply(_item: ContentAtomEvent): _root_.scala.Option[(Atom, EventType, Long)] = _root_.scala.Some(_item.toTuple)


  /**
   * Codec that delegates encoding, decoding and metadata to ContentAtomEvent.
   */
  object Immutable extends ThriftStructCodec3[ContentAtomEvent] {
    /**
     * Lets code that refers to Immutable as a codec use the same encode, decode and metadata as
     * the companion.
     */
    override def encode(_item: ContentAtomEvent, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): ContentAtomEvent = ContentAtomEvent.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[ContentAtomEvent] = ContentAtomEvent.metaData
  }

  /**
   * The default read-only implementation of ContentAtomEvent.  You typically should not need to
   * directly reference this class; instead, use the ContentAtomEvent.apply method to construct new instances.
   */
  class Immutable(
      val atom: Atom,
      val eventType: EventType,
      val eventCreationTime: Long,
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends ContentAtomEvent {
    /**
     * Builds an instance with no passthrough fields.
     */
    def this(
      atom: Atom,
      eventType: EventType,
      eventCreationTime: Long
    ) = this(
      atom,
      eventType,
      eventCreationTime,
      Map.empty
    )
  }

  /**
    * Variant produced by lazy decoding. It keeps the raw encoded bytes so that
    * writing to a LazyTProtocol can copy them directly.
    */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      val atom: Atom,

      val eventType: EventType,

      val eventCreationTime: Long,

      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends ContentAtomEvent
  {

    /**
     * A LazyTProtocol receives the original bytes copied directly, including their passthrough
     * fields, without running validate. Any other protocol goes through the normal write path.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case _lazyOprot: LazyTProtocol =>
          // As an optimization, we can copy the raw bytes
          _lazyOprot.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Computed once and cached, since the fields never change after construction.
     */
    override lazy val hashCode: Int = super.hashCode

  }

}

/**
 * The shared interface for both implementations. Product3 exposes the three fields as _1 to _3,
 * which equality, hashing and toString rely on.
 */
trait ContentAtomEvent
  extends ThriftStruct
  with _root_.scala.Product3[Atom, EventType, Long]
  with ValidatingThriftStruct[ContentAtomEvent]
  with java.io.Serializable
  {
  import ContentAtomEvent._

  def atom: Atom
  def eventType: EventType
  def eventCreationTime: Long

  /**
   * Defaults to an empty map; both implementations override it with the map they were given.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty
  def _1: Atom = atom
  def _2: EventType = eventType
  def _3: Long = eventCreationTime

  def toTuple: (Atom, EventType, Long) = (
    atom,
    eventType,
    eventCreationTime
  )

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A passthrough entry with this id takes priority. Otherwise a known field that is set is
    // encoded with TCompactProtocol into a fresh buffer. For example, id 3 with a time of 5 gives
    // a blob tagged EventCreationTimeField holding the compact i64 5, and id 3 always gives a blob
    // because a Long is never null.
    _passthroughFields.get(_fieldId) orElse {
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (atom ne null) {
              atom.write(_oprot)
              _root_.scala.Some(ContentAtomEvent.AtomField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (eventType ne null) {
              _oprot.writeI32(eventType.value)
              // The blob is tagged with the ENUM-typed field, unlike write, which uses
              // EventTypeFieldI32.
              _root_.scala.Some(ContentAtomEvent.EventTypeField)
            } else {
              _root_.scala.None
            }
          case 3 =>
            _oprot.writeI64(eventCreationTime)
            _root_.scala.Some(ContentAtomEvent.EventCreationTimeField)
          case _ => _root_.scala.None
        }
      _fieldOpt.map(_field => TFieldBlob(_field, Buf.ByteArray.Owned(_buff.getArray)))
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the resulting typed value is set on a new instance.  If the
   * field is unknown, the blob is placed into the passthrough fields map, from which it
   * will be written by a call to write(oprot).
   */
  def setField(_blob: TFieldBlob): ContentAtomEvent = {
    // The blob's bytes are decoded into the matching field of a new instance. An unknown id is
    // added to the passthrough map or replaces an entry with the same id, and the receiver is left
    // unchanged.
    var atom: Atom = this.atom
    var eventType: EventType = this.eventType
    var eventCreationTime: Long = this.eventCreationTime
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        atom = Atom.decode(_iprot)
      case 2 =>
        eventType = com.gu.contentatom.thrift.EventType.getOrUnknown(_iprot.readI32())
      case 3 =>
        eventCreationTime = _iprot.readI64()
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      atom,
      eventType,
      eventCreationTime,
      _passthroughFields
    )
  }

  /**
   * If the field is known, it is reverted to its default value. The field is also
   * removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): ContentAtomEvent = {
    // Reference fields go back to null and the time to 0, so unsetting atom or eventType yields an
    // instance that fails validate on write. The id is removed from the passthrough map whatever
    // its value.
    var atom: Atom = this.atom
    var eventType: EventType = this.eventType
    var eventCreationTime: Long = this.eventCreationTime

    _fieldId match {
      case 1 =>
        atom = null
      case 2 =>
        eventType = null
      case 3 =>
        eventCreationTime = 0L
      case _ =>
    }
    new Immutable(
      atom,
      eventType,
      eventCreationTime,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Shortcut for unsetField(1); the next two do the same for ids 2 and 3.
   */
  def unsetAtom: ContentAtomEvent = unsetField(1)

  def unsetEventType: ContentAtomEvent = unsetField(2)

  def unsetEventCreationTime: ContentAtomEvent = unsetField(3)


  /**
   * Fields are written in id order and eventCreationTime is always written. The passthrough map is
   * handed to finishWritingStruct to close the struct.
   */
  override def write(_oprot: TProtocol): Unit = {
    ContentAtomEvent.validate(this)
    _oprot.writeStructBegin(Struct)
    if (atom ne null) {
      _oprot.writeFieldBegin(AtomField)
      atom.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (eventType ne null) {
      _oprot.writeFieldBegin(EventTypeFieldI32)
      _oprot.writeI32(eventType.value)
      _oprot.writeFieldEnd()
    }
    _oprot.writeFieldBegin(EventCreationTimeField)
    _oprot.writeI64(eventCreationTime)
    _oprot.writeFieldEnd()
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Always yields an Immutable, so copying a lazily decoded instance drops its cached raw bytes.
   */
  def copy(
    atom: Atom = this.atom,
    eventType: EventType = this.eventType,
    eventCreationTime: Long = this.eventCreationTime,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): ContentAtomEvent =
    new Immutable(
      atom,
      eventType,
      eventCreationTime,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[ContentAtomEvent]

  /**
   * Only the three fields and the passthrough maps are compared, so an Immutable and a
   * LazyImmutable holding the same values are equal.
   */
  private[this] def _equals(other: ContentAtomEvent): Boolean =
    this.productArity == other.productArity &&
      this.productIterator.sameElements(other.productIterator) &&
      this._passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) && _equals(other.asInstanceOf[ContentAtomEvent])

  /**
   * Hashes the product elements and prefix only, leaving out passthrough fields. Equal instances
   * still hash alike, since equality requires equal fields.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)

  override def productPrefix: String = "ContentAtomEvent"

  def _codec: ValidatingThriftStructCodec3[ContentAtomEvent] = ContentAtomEvent
  /**
   * Unlike the companion's newBuilder, this one starts from the current instance, so unset
   * positions keep this instance's values.
   */
  def newBuilder(): StructBuilder[ContentAtomEvent] = new ContentAtomEventStructBuilder(Some(this), fieldTypes)

}

/**
 * Builds a ContentAtomEvent from the values set by position, using fieldTypes to type each
 * position.
 */
private[thrift] class ContentAtomEventStructBuilder(instance: Option[ContentAtomEvent], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[ContentAtomEvent](fieldTypes) {

  import ContentAtomEvent._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: ContentAtomEvent = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot counts as unset, so a field cannot be set to null through the builder. For
   * example, leaving position 1 empty makes build reuse the fallback's eventType.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Takes each field from fieldArray or the fallback struct, and always takes the passthrough map
   * from the fallback.
   */
  def build(): ContentAtomEvent =
    new Immutable(
      fieldOr(0, _struct.atom),
      fieldOr(1, _struct.eventType),
      fieldOr(2, _struct.eventCreationTime),
      _struct._passthroughFields
    )
}
