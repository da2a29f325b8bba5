/*
 * Models a Thrift struct that pairs a required Tag with a required lead flag, and turns it to and
 * from Thrift protocols. Decoding reads fields in any order until STOP and checks that both ids
 * were seen. It yields an Immutable, or, from a LazyTProtocol, a LazyImmutable that keeps the byte
 * span of its encoding. Field ids it does not recognise are kept as passthrough blobs, carried
 * through copy, setField and the builder, and written after the known fields. Writing checks that
 * tag is non-null before emitting anything.
 */
package com.gu.contentatom.thrift

import com.twitter.scrooge.{
  LazyTProtocol, StructBuilder, StructBuilderFactory,
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField, ThriftStructFieldInfo, ThriftStructMetaData,
  ValidatingThriftStruct, ValidatingThriftStructCodec3}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}

import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import com.twitter.scrooge.validation.{Issue, MissingRequiredField}
import com.twitter.io.Buf


object TagUsage extends ValidatingThriftStructCodec3[TagUsage] with StructBuilderFactory[TagUsage] with Serializable {
  val Struct = new TStruct("TagUsage")
  /**
   * Ids 1 and 2 are matched by hand in decodeInternal, getFieldBlob, setField and unsetField, so a
   * change here must be made in all of them to keep the wire format readable.
   */
  val TagField = new TField("tag", TType.STRUCT, 1)
  val TagFieldManifest = manifest[Tag]
  val IsLeadField = new TField("isLead", TType.BOOL, 2)
  val IsLeadFieldManifest = manifest[Boolean]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      TagField,
      false,
      true,
      TagFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Tag.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      IsLeadField,
      false,
      true,
      IsLeadFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.Some(false),
      _root_.scala.Option(false)
    )
  )

  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  /**
   * Positions are builder slots: 0 is tag and 1 is isLead, the same indexes fieldOr reads in
   * TagUsageStructBuilder.build.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[Tag],
    classTag[Boolean]
  )

  /**
   * Metadata getters read the field through an unchecked cast, so the caller's R must match the
   * field's real type.
   */
  private[this] val structFields: Seq[ThriftStructField[TagUsage]] = Seq[ThriftStructField[TagUsage]](
    new ThriftStructField[TagUsage](
      TagField,
      _root_.scala.Some(TagFieldManifest),
      classOf[TagUsage]) {
        def getValue[R](struct: TagUsage): R = struct.tag.asInstanceOf[R]
    },
    new ThriftStructField[TagUsage](
      IsLeadField,
      _root_.scala.Some(IsLeadFieldManifest),
      classOf[TagUsage]) {
        def getValue[R](struct: TagUsage): R = struct.isLead.asInstanceOf[R]
    }
  )

  override lazy val metaData: ThriftStructMetaData[TagUsage] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: TagUsage): _root_.scala.Unit = {
    // Only tag can be null, since isLead is a primitive; write calls this first, so an instance
    // with a null tag throws before any byte is output.
    if (_item.tag == null) throw new TProtocolException("Required field tag cannot be null")
  }

  /**
   * Reports a null tag as an issue instead of throwing, then adds the issues of both field values
   * to the same list.
   */
  override def validateNewInstance(item: TagUsage): scala.Seq[Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[Issue]
    if (item.tag == null)
      buf += MissingRequiredField(fieldInfos(0))
    buf ++= validateField(item.tag)
    buf ++= validateField(item.isLead)
    buf.toList
  }

  override def validateInstanceValue(item: TagUsage): scala.collection.immutable.Set[ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]
    violations ++= validateFieldValue("tag", item.tag, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("isLead", item.isLead, fieldInfos(1).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * Creates a new instance without passthrough fields, also stripping them from the enclosed tag.
   */
  def withoutPassthroughFields(original: TagUsage): TagUsage =
    // The two-argument constructor gives an empty passthrough map, and Tag's own passthrough
    // fields are stripped too.
    new Immutable(
      tag = Tag.withoutPassthroughFields(original.tag),
      isLead = original.isLead
    )

  /**
   * Uses Tag.unsafeEmpty instead of null, so a builder that never sets tag still produces an
   * instance that passes validate.
   */
  lazy val unsafeEmpty: TagUsage =
    new Immutable(
      tag = Tag.unsafeEmpty,
      isLead = false,
      _passthroughFields = TProtocols.NoPassthroughFields
    )

  def newBuilder(): StructBuilder[TagUsage] = new TagUsageStructBuilder(_root_.scala.None, fieldTypes)

  override def encode(_item: TagUsage, _oproto: TProtocol): _root_.scala.Unit = {
    _item.write(_oproto)
  }

  /**
   * Picks the lazy path whenever the protocol supports it, so the result can re-emit its original
   * bytes.
   */
  override def decode(_iprot: TProtocol): TagUsage =
    if (_iprot.isInstanceOf[LazyTProtocol])
      decodeInternal(_iprot, true)
    else
      decodeInternal(_iprot, false)

  /**
   * Always builds an Immutable, even from a LazyTProtocol, so no byte span is kept.
   */
  private[thrift] def eagerDecode(_iprot: TProtocol): TagUsage = decodeInternal(_iprot, false)

  // When lazily is set, the protocol must be a LazyTProtocol and the result keeps the encoded bytes.
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): TagUsage = {
    var tag: Tag = null
    var _got_tag = false
    var isLead: Boolean = false
    var _got_isLead = false
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin, so the saved span starts at the struct's first byte; the -1 is
    // never read on the eager path.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    do {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        // If an id appears twice, the later value overwrites the earlier one.
        _field.id match {
          case 1 =>
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "tag")
            tag = Tag.decode(_iprot)
            _got_tag = true
          case 2 =>
            TProtocols.validateFieldType(TType.BOOL, _fieldType, "isLead")
            isLead = _iprot.readBool()
            _got_isLead = true
          case _ =>
            // Stays null until the first unknown id, so a struct with none ends up with the shared
            // NoPassthroughFields map below.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    } while (!_done)
    _iprot.readStructEnd()

    if (!_got_tag) TProtocols.throwMissingRequiredField("TagUsage", "tag")
    // isLead must be present on the wire even though apply gives it a default of false.
    if (!_got_isLead) TProtocols.throwMissingRequiredField("TagUsage", "isLead")

    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()
    if (lazily) {
      // The end offset is read after readStructEnd, so the span covers the whole struct: start 10
      // and end 42 give a raw copy of 32 bytes on write.
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        tag,
        isLead,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        tag,
        isLead,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * Leaves the passthrough map empty; isLead is false when not given.
   */
  def apply(
    tag: Tag,
    isLead: Boolean = false
  ): TagUsage =
    new Immutable(
      tag,
      isLead
    )

  /**
   * Never returns None, so pattern matching on TagUsage(t, lead) always succeeds for a non-null
   * value.
   */
  def unapply(_item: TagUsage): _root_.scala.Option[_root_.scala.Tuple2[Tag, Boolean]] = _root_.scala.Some(_item.toTuple)


  /**
   * Delegates everything to TagUsage, so decoding through this codec can also yield a
   * LazyImmutable.
   */
  object Immutable extends ThriftStructCodec3[TagUsage] with Serializable {
    override def encode(_item: TagUsage, _oproto: TProtocol): _root_.scala.Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): TagUsage = TagUsage.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[TagUsage] = TagUsage.metaData
  }

  /**
   * The default read-only implementation of TagUsage.  You typically should not need to
   * directly reference this class; instead, use the TagUsage.apply method to construct
   * new instances.
   */
  class Immutable(
    val tag: Tag,
    val isLead: Boolean,
    override val _passthroughFields: Map[Short, TFieldBlob])
  extends TagUsage {
    /**
     * Builds an instance with no passthrough fields.
     */
    def this(tag: Tag, isLead: Boolean = false) = this(tag, isLead, Map.empty)
  }

  /**
   * Keeps the encoded bytes it was decoded from, so that writing to a LazyTProtocol
   * copies them unchanged.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      val tag: Tag,
      val isLead: Boolean,
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends TagUsage {

    override def write(_oprot: TProtocol): _root_.scala.Unit = {
      _oprot match {
        // Copies the saved bytes unchanged to a LazyTProtocol; any other protocol re-encodes the
        // fields through the trait's write.
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Computed once and cached; the fields cannot change.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

/**
 * A tag usage: a tag and whether it is the lead tag.
 */
trait TagUsage
  extends ThriftStruct
  with scala.Product2[Tag, Boolean]
  with ValidatingThriftStruct[TagUsage]
  with java.io.Serializable
{
  import TagUsage._

  def tag: Tag
  def isLead: Boolean

  /**
   * Overridden by Immutable and LazyImmutable with their constructor maps.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty

  /**
   * These product members feed equals, hashCode and toString through productIterator.
   */
  def _1: Tag = tag
  def _2: Boolean = isLead

  def toTuple: _root_.scala.Tuple2[Tag, Boolean] = (
    tag,
    isLead
  )


  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.
   * If the specified field is absent, None is returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // Both are lazy, so a buffer is created only when a known field actually gets encoded.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // The passthrough map is checked first, so a passthrough entry under id 1 or 2 shadows the
    // real field.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            // A null tag yields None, the same as an unknown id.
            if (tag ne null) {
              tag.write(_oprot)
              _root_.scala.Some(TagUsage.TagField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            _oprot.writeBool(isLead)
            _root_.scala.Some(TagUsage.IsLeadField)
          case _ => _root_.scala.None
        }
      _fieldOpt.map { _field =>
        TFieldBlob(_field, Buf.ByteArray.Owned(_buff.getArray()))
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If
   * the field is a known field, the blob is decoded and the field
   * is set to the decoded value.  If the field is unknown, the blob
   * is stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): TagUsage = {
    // Starts from the current values and replaces just the one named by the blob's id, returning a
    // new instance; this one is unchanged.
    var tag: Tag = this.tag
    var isLead: Boolean = this.isLead
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        tag = Tag.decode(_iprot)
      case 2 =>
        isLead = _iprot.readBool()
      // An unknown id is added to the passthrough map, replacing any earlier blob with that id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      tag,
      isLead,
      _passthroughFields
    )
  }

  /**
   * If the specified field is known, it is reverted to its default value;
   * a passthrough field with that id is removed.
   */
  def unsetField(_fieldId: Short): TagUsage = {
    var tag: Tag = this.tag
    var isLead: Boolean = this.isLead

    _fieldId match {
      case 1 =>
        // The result has a null tag, so writing it throws in validate until tag is set again.
        tag = null
      case 2 =>
        isLead = false
      case _ =>
    }
    new Immutable(
      tag,
      isLead,
      _passthroughFields - _fieldId
    )
  }

  def unsetTag: TagUsage = unsetField(1)

  def unsetIsLead: TagUsage = unsetField(2)


  override def write(_oprot: TProtocol): _root_.scala.Unit = {
    // Runs before writeStructBegin, so a failed check leaves the protocol untouched.
    TagUsage.validate(this)
    _oprot.writeStructBegin(Struct)
    if (tag ne null) {
      _oprot.writeFieldBegin(TagField)
      tag.write(_oprot)
      _oprot.writeFieldEnd()
    }
    // isLead is always written, including when false, since the decoder requires id 2.
    _oprot.writeFieldBegin(IsLeadField)
    _oprot.writeBool(isLead)
    _oprot.writeFieldEnd()
    // Passthrough fields go after the known ones, keeping unknown data through a decode and write
    // cycle.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  def copy(
    tag: Tag = this.tag,
    isLead: Boolean = this.isLead,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): TagUsage =
    new Immutable(
      tag,
      isLead,
      _passthroughFields
    )

  /**
   * Any TagUsage can be equal, so a LazyImmutable equals an Immutable with the same values.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[TagUsage]

  /**
   * Passthrough maps take part, so two instances with the same tag and flag but different unknown
   * fields are not equal.
   */
  private[this] def _equals(other: TagUsage): Boolean =
    this.productArity == other.productArity &&
    this.productIterator.sameElements(other.productIterator) &&
    this._passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
    _equals(other.asInstanceOf[TagUsage])

  /**
   * Hashes only tag and isLead, not passthrough fields; equal instances still hash alike.
   */
  override def hashCode(): Int = {
    scala.runtime.ScalaRunTime._hashCode(this)
  }

  override def toString(): String = {
    scala.runtime.ScalaRunTime._toString(this)
  }


  /**
   * ScalaRunTime._toString uses this prefix, printing TagUsage(tag,isLead) with the element
   * values.
   */
  override def productPrefix: String = "TagUsage"

  def _codec: ValidatingThriftStructCodec3[TagUsage] = TagUsage

  /**
   * Starts the builder from this instance, so slots left unset keep this instance's values and
   * passthrough fields.
   */
  def newBuilder(): StructBuilder[TagUsage] = new TagUsageStructBuilder(_root_.scala.Some(this), fieldTypes)
}

private[thrift] class TagUsageStructBuilder(instance: Option[TagUsage], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[TagUsage](fieldTypes) {

  import TagUsage._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: TagUsage = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot means "not set": with only slot 1 set to true, build keeps the instance's tag and
   * uses isLead = true.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Passthrough fields always come from the starting instance, or are empty when starting from
   * unsafeEmpty.
   */
  def build(): TagUsage =
    new Immutable(
      fieldOr(0, _struct.tag),
      fieldOr(1, _struct.isLead),
      _struct._passthroughFields
    )
}
