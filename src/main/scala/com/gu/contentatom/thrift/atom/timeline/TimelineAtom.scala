/*
 * Encodes and decodes a timeline record (an optional label, a required list of TimelineItem, and
 * an optional description) with Thrift protocols, keeping unknown field ids as passthrough blobs
 * so they survive a round trip. The companion object decodes field by field and returns either an
 * eager Immutable or, for a LazyTProtocol, a LazyImmutable that keeps string offsets into the
 * source buffer. The trait supplies shared behaviour: writing (after validate), per-field blob
 * access, setField, unsetField, copy and equality. TimelineAtomStructBuilder builds a new
 * Immutable from an existing instance, or from unsafeEmpty, plus positional overrides.
 */
package com.gu.contentatom.thrift.atom.timeline

import scala.collection.immutable.{Map => ImmutableMap}
import scala.collection.mutable.Builder
import com.twitter.scrooge.{
  LazyTProtocol, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField,
  ThriftStructFieldInfo, ThriftStructMetaData}
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.io.Buf
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import scala.reflect.{ClassTag, classTag}

/**
 * The container for the timeline data
 * @param typeLabel What to display as the timeline label (eg. Timeline or Timetravel)
 * @param events The events.
 * @param description An optional description of the timeline
 */
object TimelineAtom extends com.twitter.scrooge.ValidatingThriftStructCodec3[TimelineAtom] with com.twitter.scrooge.StructBuilderFactory[TimelineAtom] with java.io.Serializable {
  val Struct: TStruct = new TStruct("TimelineAtom")
  /**
   * Field ids are 1, 3 and 4; decodeInternal, getFieldBlob, setField and unsetField all match on
   * these same numbers, so changing an id here means changing every one of those matches.
   */
  val TypeLabelField: TField = new TField("typeLabel", TType.STRING, 1)
  val TypeLabelFieldManifest: Manifest[String] = manifest[String]
  val EventsField: TField = new TField("events", TType.LIST, 3)
  val EventsFieldManifest: Manifest[_root_.scala.collection.Seq[TimelineItem]] = manifest[_root_.scala.collection.Seq[TimelineItem]]
  val DescriptionField: TField = new TField("description", TType.STRING, 4)
  val DescriptionFieldManifest: Manifest[String] = manifest[String]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      TypeLabelField,
      true,
      false,
      TypeLabelFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      _root_.scala.collection.immutable.Map.empty[String, String],
      _root_.scala.collection.immutable.Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    )
    ,
    new ThriftStructFieldInfo(
      EventsField,
      false,
      true,
      EventsFieldManifest,
      _root_.scala.None,
      Some(manifest[TimelineItem]),
      _root_.scala.collection.immutable.Map.empty[String, String],
      _root_.scala.collection.immutable.Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Nil)
    )
    ,
    new ThriftStructFieldInfo(
      DescriptionField,
      true,
      false,
      DescriptionFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      _root_.scala.collection.immutable.Map.empty[String, String],
      _root_.scala.collection.immutable.Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    )
  )

  /**
   * No struct-level annotations are declared, so metaData receives an empty map.
   */
  val structAnnotations: ImmutableMap[String, String] =
    ImmutableMap.empty[String, String]

  /**
   * Positions 0, 1 and 2 must stay in step with the fieldOr positions used by
   * TimelineAtomStructBuilder.build. The two string fields are typed as Option[String], not
   * String, because the builder stores the Option itself.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[_root_.scala.Option[String]],
    classTag[_root_.scala.collection.Seq[TimelineItem]],
    classTag[_root_.scala.Option[String]]
  )

  /**
   * Each getValue casts the field value to the caller's R without checking it, so asking for the
   * wrong R only fails later, where the value is used.
   */
  private[this] val structFields: Seq[ThriftStructField[TimelineAtom]] = Seq[ThriftStructField[TimelineAtom]](
    new ThriftStructField[TimelineAtom](
      TypeLabelField,
      _root_.scala.Some(TypeLabelFieldManifest),
      classOf[TimelineAtom]) {
        def getValue[R](struct: TimelineAtom): R = struct.typeLabel.asInstanceOf[R]
    },
    new ThriftStructField[TimelineAtom](
      EventsField,
      _root_.scala.Some(EventsFieldManifest),
      classOf[TimelineAtom]) {
        def getValue[R](struct: TimelineAtom): R = struct.events.asInstanceOf[R]
    },
    new ThriftStructField[TimelineAtom](
      DescriptionField,
      _root_.scala.Some(DescriptionFieldManifest),
      classOf[TimelineAtom]) {
        def getValue[R](struct: TimelineAtom): R = struct.description.asInstanceOf[R]
    }
  )

  /**
   * Lazy, so the struct fields and fieldInfos are already built by the time it is first read.
   */
  override lazy val metaData: ThriftStructMetaData[TimelineAtom] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: TimelineAtom): Unit = {
    // Only events is checked, since the other two fields are Options. write calls this before it
    // emits any bytes, so a null events list fails without leaving a partly written struct.
    if (_item.events == null) throw new TProtocolException("Required field events cannot be null")
  }

  /**
   * Index 1 in fieldInfos is the events entry, so a missing list is reported against that field's
   * metadata before the per-field checks are added.
   */
  override def validateNewInstance(item: TimelineAtom): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    buf ++= validateField(item.typeLabel)
    if (item.events == null) buf += new com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(1))
    buf ++= validateField(item.events)
    buf ++= validateField(item.description)
    buf.toList
  }

  /**
   * Every fieldInfos entry here has an empty annotation map, so each check runs against empty
   * annotations.
   */
  override def validateInstanceValue(item: TimelineAtom): Set[ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]
    violations ++= validateFieldValue("typeLabel", item.typeLabel, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("events", item.events, fieldInfos(1).fieldAnnotations, None)
    violations ++= validateFieldValue("description", item.description, fieldInfos(2).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * The named arguments resolve to the three-argument constructor, which sets an empty passthrough
   * map. Each event is stripped recursively through TimelineItem, so unknown fields are dropped at
   * both levels.
   */
  def withoutPassthroughFields(original: TimelineAtom): TimelineAtom =
    new Immutable(
      typeLabel =
        {
          val field = original.typeLabel
          field
        },
      events =
        {
          val field = original.events
          field.map(field => TimelineItem.withoutPassthroughFields(field))
        },
      description =
        {
          val field = original.description
          field
        }
    )

  /**
   * Both options are None and events is Nil, so validate passes. The builder uses this as its base
   * when no instance is supplied.
   */
  lazy val unsafeEmpty: TimelineAtom = {
    val typeLabel: _root_.scala.Option[String] = _root_.scala.None
    val events: _root_.scala.collection.Seq[TimelineItem] = Nil
    val description: _root_.scala.Option[String] = _root_.scala.None

    new Immutable(
      typeLabel,
      events,
      description,
      TProtocols.NoPassthroughFields
    )
  }

  /**
   * No base instance is given, so any field left unset by the builder comes from unsafeEmpty.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[TimelineAtom] = new TimelineAtomStructBuilder(_root_.scala.None, fieldTypes)

  override def encode(_item: TimelineAtom, _oproto: TProtocol): Unit = { _item.write(_oproto) }

  /**
   * The protocol's runtime type picks the mode: a LazyTProtocol gets lazy string handling, and
   * every other protocol decodes eagerly.
   */
  override def decode(_iprot: TProtocol): TimelineAtom =
    _iprot match {
      case _: LazyTProtocol => decodeInternal(_iprot, true)
      case _ => decodeInternal(_iprot, false)
    }

  /**
   * Forces eager decoding even when the protocol is a LazyTProtocol.
   */
  private[timeline] def eagerDecode(_iprot: TProtocol): TimelineAtom = {
    decodeInternal(_iprot, false)
  }

  // When decoding lazily, strings are only skipped and their offsets kept for later decoding.
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): TimelineAtom = {
    // -1 means the string field was absent; LazyImmutable checks for this value to return None
    // without touching the buffer.
    var typeLabelOffset: Int = -1
    var typeLabel: _root_.scala.Option[String] = _root_.scala.None
    var events: _root_.scala.collection.Seq[TimelineItem] = Nil
    // events defaults to Nil, so this flag, not the list, records whether field 3 was actually on
    // the wire.
    var _got_events = false
    var descriptionOffset: Int = -1
    var description: _root_.scala.Option[String] = _root_.scala.None
    // Stays null until the first unknown field arrives, so structs with no unknown fields never
    // allocate a builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), ImmutableMap[Short, TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin so that the span from here to the final offset covers the whole
    // encoded struct, which LazyImmutable.write copies back out unchanged.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    do {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // typeLabel
            // Checks the wire type against the expected STRING type before the value is read.
            TProtocols.validateFieldType(TType.STRING, _fieldType, "typeLabel")
            if (lazily)
              // Lazy mode only records where the string starts and moves past it; decoding waits
              // until typeLabel is first accessed.
              typeLabelOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              typeLabel = _root_.scala.Some(_iprot.readString())
          }
          case 3 => { // events
            TProtocols.validateFieldType(TType.LIST, _fieldType, "events")
            // The list is decoded at once in both modes; only this struct's own strings are
            // deferred.
            events = readEventsValue(_iprot)
            _got_events = true
          }
          case 4 => { // description
            TProtocols.validateFieldType(TType.STRING, _fieldType, "description")
            if (lazily)
              descriptionOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              description = _root_.scala.Some(_iprot.readString())
          }
          case _ =>
            // Any id other than 1, 3 or 4 is stored as a raw blob keyed by id, in the order the
            // ids arrived.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    } while (!_done)
    _iprot.readStructEnd()

    // Checked only after the whole struct is read. For example, input holding only field 1 reaches
    // this point with the flag still false and is rejected here.
    if (!_got_events) TProtocols.throwMissingRequiredField("TimelineAtom", "events")

    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()

    // The lazy result keeps the protocol, its buffer and both end offsets so it can decode strings
    // later and rewrite the original bytes.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        typeLabelOffset,
        events,
        descriptionOffset,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        typeLabel,
        events,
        description,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * Any field left out gets a default: None for the options and Nil for events. Passthrough fields
   * start empty.
   */
  def apply(
    typeLabel: _root_.scala.Option[String] = _root_.scala.None,
    events: _root_.scala.collection.Seq[TimelineItem] = Nil,
    description: _root_.scala.Option[String] = _root_.scala.None
  ): TimelineAtom =
    new Immutable(
      typeLabel,
      events,
      description
    )

  /**
   * Always returns Some, so pattern matching on this extractor never falls through for a non-null
   * value.
   */
  def unapply(_item: TimelineAtom): _root_.scala.Option[(Option[String], _root_.scala.collection.Seq[TimelineItem], Option[String])] = _root_.scala.Some(_item.toTuple)


  /**
   * Each element goes through TimelineItem.decode, which makes its own choice between lazy and
   * eager from the same protocol.
   */
  private[timeline] def readEventsValue(_iprot: TProtocol): _root_.scala.collection.Seq[TimelineItem] = {
    TProtocols().readList(_iprot, _iprot => TimelineItem.decode(_iprot))
  }

  /**
   * Declares the element type as STRUCT and writes each item with its own write method.
   */
  private def writeEventsValue(_oprot: TProtocol, _value: _root_.scala.collection.Seq[TimelineItem]): Unit = {
    TProtocols().writeList(_oprot, _value, TType.STRUCT, (proto: TProtocol, elem: TimelineItem) => elem.write(proto))
  }

  /**
   * Codec view tied to the Immutable name that passes all work to the companion, so both decode
   * the same way and share one metaData.
   */
  object Immutable extends ThriftStructCodec3[TimelineAtom] with java.io.Serializable {
    override def encode(_item: TimelineAtom, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): TimelineAtom = TimelineAtom.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[TimelineAtom] = TimelineAtom.metaData
  }

  /**
   * The default read-only implementation of TimelineAtom.  You typically should not need to
   * directly reference this class; instead, use the TimelineAtom.apply method to construct
   * new instances.
   */
  class Immutable(
      val typeLabel: _root_.scala.Option[String],
      val events: _root_.scala.collection.Seq[TimelineItem],
      val description: _root_.scala.Option[String],
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends TimelineAtom {
    /**
     * Convenience constructor used by apply and withoutPassthroughFields; passthrough fields
     * default to empty.
     */
    def this(
      typeLabel: _root_.scala.Option[String] = _root_.scala.None,
      events: _root_.scala.collection.Seq[TimelineItem] = Nil,
      description: _root_.scala.Option[String] = _root_.scala.None
    ) = this(
      typeLabel,
      events,
      description,
      Map.empty
    )
  }

  /**
   * This is another Immutable, this however keeps strings as lazy values that are lazily decoded from the backing
   * array byte on read.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      typeLabelOffset: Int,
      val events: _root_.scala.collection.Seq[TimelineItem],
      descriptionOffset: Int,
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends TimelineAtom {

    /**
     * When the target is also a LazyTProtocol, the bytes between the start and end offsets
     * recorded at decode time are copied as they stand, passthrough fields included. Any other
     * protocol goes through the trait's write, which decodes the lazy strings.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded from the buffer on first access only; the lazy val caches the result, so later reads
     * do not decode again.
     */
    lazy val typeLabel: _root_.scala.Option[String] =
      if (typeLabelOffset == -1)
        None
      else {
        Some(_proto.decodeString(_buf, typeLabelOffset))
      }

    lazy val description: _root_.scala.Option[String] =
      if (descriptionOffset == -1)
        None
      else {
        Some(_proto.decodeString(_buf, descriptionOffset))
      }

    /**
     * Computing the hash reads every field and so forces the lazy strings; caching it means that
     * work happens once.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

trait TimelineAtom
  extends ThriftStruct
  with scala.Product3[Option[String], _root_.scala.collection.Seq[TimelineItem], Option[String]]
  with com.twitter.scrooge.ValidatingThriftStruct[TimelineAtom]
  with java.io.Serializable
{
  import TimelineAtom._

  def typeLabel: Option[String]
  def events: _root_.scala.collection.Seq[TimelineItem]
  def description: Option[String]

  /**
   * Defaults to empty; Immutable and LazyImmutable override it with what decoding or construction
   * supplied.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty
  def _1: Option[String] = typeLabel
  def _2: _root_.scala.collection.Seq[TimelineItem] = events
  def _3: Option[String] = description

  /**
   * The tuple order matches _1 to _3 and the constructor order, which unapply relies on.
   */
  def toTuple: _root_.scala.Tuple3[Option[String], _root_.scala.collection.Seq[TimelineItem], Option[String]] = {
    (
      typeLabel,
      events,
      description
    )
  }


  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned. Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A blob stored under this id wins over the known field value, even for ids 1, 3 and 4.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // The value is written with no field header, so the blob holds only the encoded value,
      // tagged with the TField returned below.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)

      val _fieldOpt: _root_.scala.Option[TField] = _fieldId match {
        case 1 => {
          if (typeLabel.isDefined) {
            _oprot.writeString(typeLabel.get)
            _root_.scala.Some(TypeLabelField)
          } else {
            _root_.scala.None
          }
        }
        case 3 => {
          // Because events defaults to Nil rather than null, an empty list still produces a blob.
          if (events ne null) {
            writeEventsValue(_oprot, events)
            _root_.scala.Some(EventsField)
          } else {
            _root_.scala.None
          }
        }
        case 4 => {
          if (description.isDefined) {
            _oprot.writeString(description.get)
            _root_.scala.Some(DescriptionField)
          } else {
            _root_.scala.None
          }
        }
        case _ => _root_.scala.None
      }
      if (_fieldOpt.isDefined) {
        // No blob is produced for an unknown id or an unset optional field, and the unused buffer
        // is discarded.
        _root_.scala.Some(new TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray)))
      } else {
        _root_.scala.None
      }
    }
  }

  /**
   * Collects the TFieldBlobs of the given fieldIds.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    // Ids with no value are left out, and a repeated id ends up as a single map entry.
    ids.flatMap { id => getFieldBlob(id).map { fieldBlob => (id, fieldBlob) } }.toMap

  /**
   * Sets a field using a TFieldBlob. Unknown fields are added to the _passthroughFields.
   */
  def setField(_blob: TFieldBlob): TimelineAtom = {
    // Starts from the current values so only the field named by the blob changes; the result is
    // always a new Immutable, even when this instance is lazy.
    var typeLabel: _root_.scala.Option[String] = this.typeLabel
    var events: _root_.scala.collection.Seq[TimelineItem] = this.events
    var description: _root_.scala.Option[String] = this.description
    var _passthroughFields = this._passthroughFields
    // The blob supplies a protocol over its own bytes, which is read with the same calls used in
    // decodeInternal.
    val _iprot = _blob.read
    _blob.id match {
      case 1 => {
        typeLabel = _root_.scala.Some(_iprot.readString())
      }
      case 3 => {
        events = readEventsValue(_iprot)
      }
      case 4 => {
        description = _root_.scala.Some(_iprot.readString())
      }
      // An unknown id is added to the passthrough map, replacing any blob already stored under
      // that id.
      case _ => _passthroughFields += ((_blob.id, _blob))
    }
    new Immutable(
      typeLabel,
      events,
      description,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): TimelineAtom = {
    // Known ids go back to their defaults: None, or Nil for events, so the result still passes
    // validate. The id is also removed from the passthrough map whatever its value.
    var typeLabel: _root_.scala.Option[String] = this.typeLabel
    var events: _root_.scala.collection.Seq[TimelineItem] = this.events
    var description: _root_.scala.Option[String] = this.description

    _fieldId match {
      case 1 => typeLabel = _root_.scala.None
      case 3 => events = Nil
      case 4 => description = _root_.scala.None
      case _ =>
    }
    new Immutable(
      typeLabel,
      events,
      description,
      _passthroughFields - _fieldId
    )
  }

  /**
   * 1, 3 and 4 are the field ids declared on the companion object.
   */
  def unsetTypeLabel: TimelineAtom = unsetField(1)

  def unsetEvents: TimelineAtom = unsetField(3)

  def unsetDescription: TimelineAtom = unsetField(4)


  /**
   * Validation runs first, then fields are written in id order 1, 3, 4, skipping None options. The
   * passthrough blobs are handed to finishWritingStruct to close the struct.
   */
  override def write(_oprot: TProtocol): Unit = {
    TimelineAtom.validate(this)
    _oprot.writeStructBegin(Struct)
    if (typeLabel.isDefined) {
      _oprot.writeFieldBegin(TypeLabelField)
      _oprot.writeString(typeLabel.get)
      _oprot.writeFieldEnd()
    }
    if (events ne null) {
      _oprot.writeFieldBegin(EventsField)
      writeEventsValue(_oprot, events)
      _oprot.writeFieldEnd()
    }
    if (description.isDefined) {
      _oprot.writeFieldBegin(DescriptionField)
      _oprot.writeString(description.get)
      _oprot.writeFieldEnd()
    }
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Keeps the passthrough fields unless told otherwise, and always returns an eager Immutable,
   * which decodes any lazy strings as they are read.
   */
  def copy(
    typeLabel: _root_.scala.Option[String] = this.typeLabel,
    events: _root_.scala.collection.Seq[TimelineItem] = this.events,
    description: _root_.scala.Option[String] = this.description,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): TimelineAtom =
    new Immutable(
      typeLabel,
      events,
      description,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[TimelineAtom]

  /**
   * Compares the three product elements in order plus the passthrough maps, so a lazy and an eager
   * instance with the same values and blobs are equal.
   */
  private[this] def _equals(other: TimelineAtom): Boolean =
    productArity == other.productArity &&
    productIterator.sameElements(other.productIterator) &&
    _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
    _equals(other.asInstanceOf[TimelineAtom])

  /**
   * The hash covers the product elements and prefix but not the passthrough map. Equal instances
   * therefore still hash the same, because equality also requires equal product elements.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "TimelineAtom"

  /**
   * Points back to the companion, which does both encoding and validation.
   */
  def _codec: com.twitter.scrooge.ValidatingThriftStructCodec3[TimelineAtom] = TimelineAtom

  /**
   * Uses this instance as the base, so build returns a copy with only the fields set through the
   * builder changed.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[TimelineAtom] = new TimelineAtomStructBuilder(_root_.scala.Some(this), fieldTypes)
}

/**
 * The fieldTypes passed in are the companion's, so their positions match the fieldOr positions in
 * build.
 */
private[timeline] class TimelineAtomStructBuilder(instance: Option[TimelineAtom], fieldTypes: IndexedSeq[ClassTag[_]])
  extends com.twitter.scrooge.StructBuilder[TimelineAtom](fieldTypes) {

  import TimelineAtom._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: TimelineAtom = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot means the position was never set. For example, a builder based on an instance that
   * sets only position 1 to Nil builds a struct with events Nil and the instance's label and
   * description.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Positions 0, 1 and 2 map to typeLabel, events and description, matching the order in the
   * companion's fieldTypes.
   */
  def build(): TimelineAtom =
    new Immutable(
      fieldOr(0, _struct.typeLabel),
      fieldOr(1, _struct.events),
      fieldOr(2, _struct.description),
      _struct._passthroughFields
    )
}
