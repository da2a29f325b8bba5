/*
 * Defines a Thrift struct of three optional booleans with wire ids 2, 3 and 4, together with the
 * companion that decodes, encodes, validates and builds it. Decoding from a LazyTProtocol records
 * only byte offsets and yields a LazyImmutable that decodes each boolean on first access and can
 * copy its raw bytes back out; any other protocol reads the values into an Immutable. Field ids
 * other than 2, 3 and 4 are kept as passthrough blobs, which write hands on after the known
 * fields. Edits such as setField, unsetField, copy and the builder's build return a new Immutable
 * and leave the receiver unchanged. Equality covers the three values and the passthrough map.
 */
package com.gu.contentatom.thrift

import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol, StructBuilderFactory, TFieldBlob, ThriftStruct, ThriftStructField, ThriftStructFieldInfo, ThriftStructMetaData, ValidatingThriftStructCodec3}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.mutable.Builder
import scala.collection.mutable.ListBuffer

/**
 * Codec and factory for Flags. Decoding, metadata and the builder all go through this object, and
 * Immutable.decode delegates here as well.
 */
object Flags extends ValidatingThriftStructCodec3[Flags] with StructBuilderFactory[Flags] with Serializable {

  val Struct = new TStruct("Flags")
  /**
   * The ids 2, 3 and 4 here are the wire ids. decodeInternal, getFieldBlob, setField and
   * unsetField each match on these same literal numbers, so changing an id means changing all of
   * those matches too.
   */
  val LegallySensitiveField = new TField("legallySensitive", TType.BOOL, 2)
  val LegallySensitiveFieldManifest = manifest[Boolean]
  val BlockAdsField = new TField("blockAds", TType.BOOL, 3)
  val BlockAdsFieldManifest = manifest[Boolean]
  val SensitiveField = new TField("sensitive", TType.BOOL, 4)
  val SensitiveFieldManifest = manifest[Boolean]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      LegallySensitiveField,
      true,
      false,
      LegallySensitiveFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(false)
    ),
    new ThriftStructFieldInfo(
      BlockAdsField,
      true,
      false,
      BlockAdsFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(false)
    ),
    new ThriftStructFieldInfo(
      SensitiveField,
      true,
      false,
      SensitiveFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(false)
    )
  )

  /**
   * There are no struct-level annotations; this empty map is passed into metaData.
   */
  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  /**
   * There is one ClassTag per field, in the same order as fieldInfos. FlagsStructBuilder reads
   * positions 0, 1 and 2 of its field array against these tags, so that order has to match the
   * three fields.
   */
  private val fieldTypes: _root_.scala.IndexedSeq[_root_.scala.reflect.ClassTag[_]] = {
    _root_.scala.IndexedSeq(
      scala.reflect.classTag[_root_.scala.Option[Boolean]],
      scala.reflect.classTag[_root_.scala.Option[Boolean]],
      scala.reflect.classTag[_root_.scala.Option[Boolean]]
    )
  }

  /**
   * These are the field accessors that metaData exposes. Each getValue returns the field's
   * Option[Boolean] cast unchecked to the caller's R, so asking for any type other than
   * Option[Boolean] fails only when the value is used.
   */
  private[this] val structFields: Seq[ThriftStructField[Flags]] = Seq(
    new ThriftStructField[Flags](
      LegallySensitiveField,
      _root_.scala.Some(LegallySensitiveFieldManifest),
      classOf[Flags]) {
        def getValue[R](struct: Flags): R = struct.legallySensitive.asInstanceOf[R]
    },
    new ThriftStructField[Flags](
      BlockAdsField,
      _root_.scala.Some(BlockAdsFieldManifest),
      classOf[Flags]) {
        def getValue[R](struct: Flags): R = struct.blockAds.asInstanceOf[R]
    },
    new ThriftStructField[Flags](
      SensitiveField,
      _root_.scala.Some(SensitiveFieldManifest),
      classOf[Flags]) {
        def getValue[R](struct: Flags): R = struct.sensitive.asInstanceOf[R]
    }
  )

  /**
   * write calls this before it serializes anything; the body is empty, so it never rejects an
   * instance.
   */
  def validate(_item: Flags): _root_.scala.Unit = {
  }

  /**
   * Issues are gathered field by field in declaration order and returned as a List, so an instance
   * with no issues gives Nil.
   */
  def validateNewInstance(item: Flags): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    val _buf = ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    _buf ++= validateField(item.legallySensitive)
    _buf ++= validateField(item.blockAds)
    _buf ++= validateField(item.sensitive)
    _buf.toList
  }

  import com.twitter.scrooge.thrift_validation.ThriftValidationViolation

  /**
   * The annotations are taken from fieldInfos by index 0, 1 and 2, which relies on fieldInfos
   * listing legallySensitive, blockAds and sensitive in that order. The result is a Set, so
   * identical violations from different fields collapse into one.
   */
  def validateInstanceValue(item: Flags): Set[ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]
    violations ++= validateFieldValue(
      "legallySensitive", item.legallySensitive, fieldInfos(0).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue(
      "blockAds", item.blockAds, fieldInfos(1).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue(
      "sensitive", item.sensitive, fieldInfos(2).fieldAnnotations, _root_.scala.None)
    violations.toSet
  }

  /**
   * The auxiliary Immutable constructor supplies Map.empty, so unknown fields are dropped while
   * the three known values are kept. Reading them from a LazyImmutable forces their lazy decoding.
   */
  def withoutPassthroughFields(original: Flags): Flags =
    new Immutable(
      legallySensitive = original.legallySensitive,
      blockAds = original.blockAds,
      sensitive = original.sensitive
    )

  /**
   * This is lazy, so it is built on first use, after structFields and fieldInfos exist.
   */
  override lazy val metaData: ThriftStructMetaData[Flags] =
    ThriftStructMetaData(this, structFields, fieldInfos, scala.Nil, structAnnotations)

  /**
   * All three fields are None and there are no passthrough fields. FlagsStructBuilder falls back
   * to this value when it has no instance to start from.
   */
  lazy val unsafeEmpty: Flags =
    new Immutable(
      legallySensitive = _root_.scala.None,
      blockAds = _root_.scala.None,
      sensitive = _root_.scala.None,
      com.twitter.scrooge.internal.TProtocols.NoPassthroughFields
    )

  def newBuilder(): com.twitter.scrooge.StructBuilder[Flags] = new FlagsStructBuilder(_root_.scala.None, fieldTypes)


  /**
   * This delegates to the instance's own write, so a LazyImmutable written to a LazyTProtocol
   * copies its original bytes instead of re-encoding them.
   */
  override def encode(_item: Flags, _oproto: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
    _item.write(_oproto)
  }

  /**
   * The lazy path is chosen purely from the runtime type of the protocol: a LazyTProtocol yields a
   * LazyImmutable, and any other protocol yields an Immutable.
   */
  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): Flags =
    if (_iprot.isInstanceOf[LazyTProtocol]) {
      decodeInternal(_iprot, true)
    } else {
      decodeInternal(_iprot, false)
    }

  /**
   * This forces eager reading even when the protocol is a LazyTProtocol, so the result is always
   * an Immutable.
   */
  private[thrift] def eagerDecode(_iprot: org.apache.thrift.protocol.TProtocol): Flags =
    decodeInternal(_iprot, false)

  /**
   * An offset of -1 marks a field that did not appear on the wire. LazyImmutable reads that -1 as
   * None, so a field that is absent never triggers a decode.
   */
  private[this] def decodeInternal(_iprot: org.apache.thrift.protocol.TProtocol, lazily: Boolean): Flags = {
    var legallySensitiveOffset: Int = -1
    var legallySensitive: _root_.scala.Option[Boolean] = _root_.scala.None
    var blockAdsOffset: Int = -1
    var blockAds: _root_.scala.Option[Boolean] = _root_.scala.None
    var sensitiveOffset: Int = -1
    var sensitive: _root_.scala.Option[Boolean] = _root_.scala.None
    // This stays null until the first unknown field arrives, so a struct with no unknown fields
    // allocates no builder; the null is resolved after the loop.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // The start offset is taken before readStructBegin so that the raw slice LazyImmutable keeps
    // covers the whole struct.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      // A STOP field ends the loop. A field of any other type is handled by the id match and
      // closed by readFieldEnd.
      if (_fieldType == org.apache.thrift.protocol.TType.STOP) {
        _done = true
      } else {
        // In lazy mode only the offsets are recorded; values are decoded on first access.
        _field.id match {
          // The wire type is checked against BOOL before any value is read. If the same id appears
          // twice, the later occurrence overwrites the earlier offset or value.
          case 2 =>
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.BOOL, _fieldType, "legallySensitive")
            if (lazily) {
              // This records where the bool starts and moves the protocol past it without decoding
              // it.
              legallySensitiveOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipBool
            } else {
              legallySensitive = _root_.scala.Some(_iprot.readBool())
            }
          case 3 =>
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.BOOL, _fieldType, "blockAds")
            if (lazily) {
              blockAdsOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipBool
            } else {
              blockAds = _root_.scala.Some(_iprot.readBool())
            }
          case 4 =>
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.BOOL, _fieldType, "sensitive")
            if (lazily) {
              sensitiveOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipBool
            } else {
              sensitive = _root_.scala.Some(_iprot.readBool())
            }
          // Any other id, for example 1 or 5, is read whole as a passthrough blob and added to the
          // map, creating the builder on first use.
          case _ =>
            _passthroughFields = com.twitter.scrooge.internal.TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // With no unknown fields, this uses the shared NoPassthroughFields rather than building an
    // empty map.
    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        com.twitter.scrooge.internal.TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()

    // The end offset is read after readStructEnd, so the range from _start_offset to it covers the
    // complete encoded struct, including the field that ends it.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        legallySensitiveOffset,
        blockAdsOffset,
        sensitiveOffset,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        legallySensitive = legallySensitive,
        blockAds = blockAds,
        sensitive = sensitive,
        _passthroughFields = _passthroughFieldsResult
      )
    }
  }

  /**
   * Every argument defaults to None, so Flags() is an instance with all three fields unset, and
   * the auxiliary constructor gives it no passthrough fields.
   */
  def apply(
    legallySensitive: _root_.scala.Option[Boolean] = _root_.scala.None,
    blockAds: _root_.scala.Option[Boolean] = _root_.scala.None,
    sensitive: _root_.scala.Option[Boolean] = _root_.scala.None
  ): Flags =
    new Immutable(
      legallySensitive,
      blockAds,
      sensitive
    )

  /**
   * This always returns Some, so the extractor pattern never fails to match a Flags.
   */
  def unapply(_item: Flags): _root_.scala.Option[_root_.scala.Tuple3[_root_.scala.Option[Boolean], _root_.scala.Option[Boolean], _root_.scala.Option[Boolean]]] = _root_.scala.Some(_item.toTuple)


  /**
   * This codec has no validation; its decode still goes through Flags.decode, including the lazy
   * path.
   */
  object Immutable extends com.twitter.scrooge.ThriftStructCodec3[Flags] with Serializable {
    override def encode(_item: Flags, _oproto: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = { _item.write(_oproto) }
    override def decode(_iprot: org.apache.thrift.protocol.TProtocol): Flags = Flags.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[Flags] = Flags.metaData
  }

  /**
   * The default read-only implementation of Flags.  You typically should not need to
   * directly reference this class; instead, use the Flags.apply method to construct
   * new instances.
   */
  class Immutable(
      val legallySensitive: _root_.scala.Option[Boolean],
      val blockAds: _root_.scala.Option[Boolean],
      val sensitive: _root_.scala.Option[Boolean],
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends Flags {
    /**
     * This overload lets apply and withoutPassthroughFields build an instance with an empty
     * passthrough map.
     */
    def this(
      legallySensitive: _root_.scala.Option[Boolean] = _root_.scala.None,
      blockAds: _root_.scala.Option[Boolean] = _root_.scala.None,
      sensitive: _root_.scala.Option[Boolean] = _root_.scala.None
    ) = this(
      legallySensitive,
      blockAds,
      sensitive,
      Map.empty
    )
  }

  /**
   * This is another Immutable, this however keeps the fields as lazy values that are lazily decoded from the backing
   * byte array on read.
   */
   private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      legallySensitiveOffset: Int,
      blockAdsOffset: Int,
      sensitiveOffset: Int,
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends Flags {

    /**
     * When the output is also a LazyTProtocol, the stored bytes are copied unchanged; for example,
     * offsets 10 and 25 give a 15-byte raw write. Any other protocol re-encodes through the
     * trait's write, which forces all three lazy fields.
     */
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Each field is decoded from the shared buffer only the first time it is read, and the result
     * is then cached; an offset of -1 gives None without touching the buffer.
     */
    lazy val legallySensitive: _root_.scala.Option[Boolean] =
      if (legallySensitiveOffset == -1) None else {
        Some(_proto.decodeBool(_buf, legallySensitiveOffset))
      }
    lazy val blockAds: _root_.scala.Option[Boolean] =
      if (blockAdsOffset == -1) None else {
        Some(_proto.decodeBool(_buf, blockAdsOffset))
      }
    lazy val sensitive: _root_.scala.Option[Boolean] =
      if (sensitiveOffset == -1) None else {
        Some(_proto.decodeBool(_buf, sensitiveOffset))
      }

    /**
     * Hashing forces every field to decode, so the result is cached once; this relies on the
     * fields never changing after decoding.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

/**
 * This is the common interface for Immutable and LazyImmutable. Everything below works through the
 * three abstract accessors, so both implementations share the same serialization, editing and
 * equality.
 */
trait Flags
  extends ThriftStruct
  with _root_.scala.Product3[_root_.scala.Option[Boolean], _root_.scala.Option[Boolean], _root_.scala.Option[Boolean]]
  with com.twitter.scrooge.ValidatingThriftStruct[Flags]
  with java.io.Serializable
{
  import Flags._

  def legallySensitive: _root_.scala.Option[Boolean]
  def blockAds: _root_.scala.Option[Boolean]
  def sensitive: _root_.scala.Option[Boolean]

  /**
   * By default there are no unknown fields; Immutable and LazyImmutable override this with what
   * they carry.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty[Short, TFieldBlob]
  /**
   * These Product3 members feed productIterator, which equality, hashCode and toString use.
   */
  def _1: _root_.scala.Option[Boolean] = legallySensitive
  def _2: _root_.scala.Option[Boolean] = blockAds
  def _3: _root_.scala.Option[Boolean] = sensitive

  def toTuple: _root_.scala.Tuple3[_root_.scala.Option[Boolean], _root_.scala.Option[Boolean], _root_.scala.Option[Boolean]] =
    _root_.scala.Tuple3(legallySensitive, blockAds, sensitive)

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A passthrough entry takes precedence over a known field with the same id; this case only
    // arises after setField has been given a blob whose id is not 2, 3 or 4.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // Only the value is written, with no field header, and the field's TField is carried
      // separately on the resulting TFieldBlob.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          // For example, id 3 with blockAds = Some(true) writes one compact bool and returns a
          // blob tagged with BlockAdsField; with blockAds = None, the result is None.
          case 2 =>
            if (legallySensitive.isDefined) {
              _oprot.writeBool(legallySensitive.get)
              _root_.scala.Some(Flags.LegallySensitiveField)
            } else {
              _root_.scala.None
            }
          case 3 =>
            if (blockAds.isDefined) {
              _oprot.writeBool(blockAds.get)
              _root_.scala.Some(Flags.BlockAdsField)
            } else {
              _root_.scala.None
            }
          case 4 =>
            if (sensitive.isDefined) {
              _oprot.writeBool(sensitive.get)
              _root_.scala.Some(Flags.SensitiveField)
            } else {
              _root_.scala.None
            }
          // An id that is neither known nor present in the passthrough map gives None, and
          // getFieldBlobs simply leaves such ids out.
          case _ => _root_.scala.None
        }
      if (_fieldOpt.isDefined) {
        _root_.scala.Some(TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray())))
      } else {
        _root_.scala.None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is a known field, the blob is decoded and the resulting field is set.
   * Otherwise, the field is added to the passthrough fields collection so
   * that it can be emitted by a subsequent write.
   */
  def setField(_blob: TFieldBlob): Flags = {
      // The current values are copied and only the field that matches the blob's id is replaced;
      // the receiver is left unchanged.
      var legallySensitive: _root_.scala.Option[Boolean] = this.legallySensitive
      var blockAds: _root_.scala.Option[Boolean] = this.blockAds
      var sensitive: _root_.scala.Option[Boolean] = this.sensitive
      var _passthroughFields = this._passthroughFields
      // The blob supplies a protocol over its compact-encoded value, so readBool reads the bare
      // value.
      val _iprot = _blob.read
      _blob.id match {
        case 2 =>
          legallySensitive = _root_.scala.Some(_iprot.readBool())
        case 3 =>
          blockAds = _root_.scala.Some(_iprot.readBool())
        case 4 =>
          sensitive = _root_.scala.Some(_iprot.readBool())
        // The map is immutable, so += rebinds the local var, and a blob with an id that is already
        // present replaces the earlier entry.
        case _ => _passthroughFields += (_blob.id -> _blob)
      }
      new Immutable(
        legallySensitive,
        blockAds,
        sensitive,
        _passthroughFields
      )
  }

  /**
   * If the specified field is known, it is set to None.  In any case the field
   * is removed from the passthrough fields.
   */
  def unsetField(_fieldId: Short): Flags = {
    var legallySensitive: _root_.scala.Option[Boolean] = this.legallySensitive
    var blockAds: _root_.scala.Option[Boolean] = this.blockAds
    var sensitive: _root_.scala.Option[Boolean] = this.sensitive

    // An id other than 2, 3 or 4 leaves the three values as they are.
    _fieldId match {
      case 2 => legallySensitive = _root_.scala.None
      case 3 => blockAds = _root_.scala.None
      case 4 => sensitive = _root_.scala.None
      case _ =>
    }
    // The id is removed from the passthrough map whatever it is, so unsetting an unknown id still
    // drops its blob.
    new Immutable(
      legallySensitive,
      blockAds,
      sensitive,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Unsets the legallySensitive field of this object. After calling this, this.legallySensitive
   * is guaranteed to be None.
   */
  def unsetLegallySensitive: Flags = unsetField(2)

  /**
   * Unsets the blockAds field of this object. After calling this, this.blockAds
   * is guaranteed to be None.
   */
  def unsetBlockAds: Flags = unsetField(3)

  /**
   * Unsets the sensitive field of this object. After calling this, this.sensitive
   * is guaranteed to be None.
   */
  def unsetSensitive: Flags = unsetField(4)


  /**
   * validate runs first; then only the fields that are Some are written, in id order 2, 3, 4, and
   * fields that are None are left off the wire entirely. Finishing the struct is left to
   * finishWritingStruct, which receives the passthrough map.
   */
  override def write(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
    Flags.validate(this)
    _oprot.writeStructBegin(Struct)
    if (legallySensitive.isDefined) {
      _oprot.writeFieldBegin(LegallySensitiveField)
      _oprot.writeBool(legallySensitive.get)
      _oprot.writeFieldEnd()
    }
    if (blockAds.isDefined) {
      _oprot.writeFieldBegin(BlockAdsField)
      _oprot.writeBool(blockAds.get)
      _oprot.writeFieldEnd()
    }
    if (sensitive.isDefined) {
      _oprot.writeFieldBegin(SensitiveField)
      _oprot.writeBool(sensitive.get)
      _oprot.writeFieldEnd()
    }
    com.twitter.scrooge.internal.TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Any argument left out keeps the current value, including the passthrough map, and the result
   * is always an Immutable, even when it is copied from a LazyImmutable.
   */
  def copy(
    legallySensitive: _root_.scala.Option[Boolean] = this.legallySensitive,
    blockAds: _root_.scala.Option[Boolean] = this.blockAds,
    sensitive: _root_.scala.Option[Boolean] = this.sensitive,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): Flags =
    new Immutable(
      legallySensitive,
      blockAds,
      sensitive,
      _passthroughFields
    )

  /**
   * Any Flags can be compared, so an Immutable and a LazyImmutable holding the same values and
   * passthrough map are equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[Flags]

  /**
   * This compares the three values position by position through productIterator, which forces any
   * lazy fields, and then compares the passthrough maps.
   */
  private[this] def _equals(other: Flags): Boolean =
    this.productArity == other.productArity &&
      this.productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[Flags])

  /**
   * The hash is computed from productPrefix and the three product elements; the passthrough map is
   * not part of it.
   */
  override def hashCode(): Int = {
    _root_.scala.runtime.ScalaRunTime._hashCode(this)
  }

  override def toString(): String = {
    _root_.scala.runtime.ScalaRunTime._toString(this)
  }


  /**
   * toString uses this name, for example Flags(Some(true),None,None).
   */
  override def productPrefix: String = "Flags"

  def _codec: ValidatingThriftStructCodec3[Flags] = Flags

  /**
   * The builder starts from this instance, so any field that is not set on the builder keeps this
   * instance's value and this instance's passthrough fields.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[Flags] = new FlagsStructBuilder(_root_.scala.Some(this), fieldTypes)
}

/**
 * This collects field values by position in fieldTypes and turns them into an Immutable when build
 * is called.
 */
private[thrift] class FlagsStructBuilder(instance: Option[Flags], fieldTypes: IndexedSeq[scala.reflect.ClassTag[_]])
  extends com.twitter.scrooge.StructBuilder[Flags](fieldTypes) {

  import Flags._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: Flags = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot means setField was never called for that position, so the fallback is used; for
   * example, if only position 1 was set to Some(true), build takes blockAds from it and the other
   * two from _struct.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * The passthrough fields always come from _struct, so a builder started from newBuilder() on the
   * companion produces an instance with no passthrough fields.
   */
  def build(): Flags =
    new Immutable(
      fieldOr(0, _struct.legallySensitive),
      fieldOr(1, _struct.blockAds),
      fieldOr(2, _struct.sensitive),
      _struct._passthroughFields
    )
}
