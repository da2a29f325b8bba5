package com.gu.contentatom.thrift.atom.commonsdivision

import com.twitter.scrooge.{
  LazyTProtocol, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo,
  StructBuilder, StructBuilderFactory, TFieldBlob, ValidatingThriftStruct, ValidatingThriftStructCodec3,
  ThriftStructMetaData}
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.io.Buf
import scala.collection.immutable
import scala.collection.mutable.Builder
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import com.twitter.scrooge.validation.{Issue, MissingRequiredField}

object Votes extends ValidatingThriftStructCodec3[Votes] with StructBuilderFactory[Votes] with java.io.Serializable {
  val Struct = new TStruct("Votes")
  /**
   * The field id 1 must match the `case 1` branches in decoding,
   * `getFieldBlob`, `setField` and `unsetField`.
   */
  val AyesField = new TField("ayes", TType.LIST, 1)
  val AyesFieldManifest = manifest[scala.collection.Seq[Mp]]
  /**
   * Field id 2 must match the `case 2` branches in the same places.
   */
  val NoesField = new TField("noes", TType.LIST, 2)
  val NoesFieldManifest = manifest[scala.collection.Seq[Mp]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      AyesField,
      false,
      true,
      AyesFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(manifest[Mp]),
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(
        _root_.scala.Nil
      )
    ),
    new ThriftStructFieldInfo(
      NoesField,
      false,
      true,
      NoesFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(manifest[Mp]),
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(
        _root_.scala.Nil
      )
    )
  )

  val structAnnotations: immutable.Map[String, String] =
    immutable.Map.empty[String, String]

  /**
   * One entry per field, in id order, for the builders created in `newBuilder`.
   */
  private val fieldTypes: IndexedSeq[reflect.ClassTag[_]] = IndexedSeq(
    scala.reflect.classTag[scala.collection.Seq[_]],
    scala.reflect.classTag[scala.collection.Seq[_]]
  )

  private[this] val structFields = Seq[com.twitter.scrooge.ThriftStructField[Votes]](
    new com.twitter.scrooge.ThriftStructField[Votes](
      AyesField,
      _root_.scala.Some(AyesFieldManifest),
      classOf[Votes]
    ) {
      // The cast is unchecked; callers must ask for `Seq[Mp]`.
      def getValue[R](struct: Votes): R = struct.ayes.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[Votes](
      NoesField,
      _root_.scala.Some(NoesFieldManifest),
      classOf[Votes]
    ) {
      def getValue[R](struct: Votes): R = struct.noes.asInstanceOf[R]
    }
  )

  override lazy val metaData: ThriftStructMetaData[Votes] = {
    ThriftStructMetaData(
      this,
      structFields,
      fieldInfos,
      _root_.scala.Nil,
      structAnnotations
    )
  }

  def validate(_item: Votes) {
    if (_item.ayes == null) throw new TProtocolException("Required field ayes cannot be null")
    if (_item.noes == null) throw new TProtocolException("Required field noes cannot be null")
  }

  def validateNewInstance(item: Votes): scala.Seq[Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[Issue]
    if (item.ayes == null) {
      // Indices 0 and 1 follow the declaration order of `fieldInfos`: ayes, then noes.
      buf += new MissingRequiredField(fieldInfos(0))
    }
    // Field-level validation still runs when the field is null, after the missing-field issue is
    // recorded.
    buf ++= validateField(item.ayes)
    if (item.noes == null) {
      buf += new MissingRequiredField(fieldInfos(1))
    }
    buf ++= validateField(item.noes)
    buf.toList
  }

  def validateInstanceValue(item: Votes): Set[ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]
    violations ++= this.validateFieldValue("ayes", item.ayes, fieldInfos(0).fieldAnnotations, None)
    violations ++= this.validateFieldValue("noes", item.noes, fieldInfos(1).fieldAnnotations, None)
    violations.toSet
  }

  def withoutPassthroughFields(original: Votes): Votes =
    new Immutable(
      ayes = {
        val field = original.ayes
        field.map { _item =>
          Mp.withoutPassthroughFields(_item)
        }
      },
      noes = {
        val field = original.noes
        field.map { _item =>
          Mp.withoutPassthroughFields(_item)
        }
      }
    )

  /**
   * Both required fields hold empty lists, not null, so this value passes `validate`.
   */
  lazy val unsafeEmpty: Votes =
    new Immutable(
      ayes = Nil,
      noes = Nil,
      _passthroughFields = TProtocols.NoPassthroughFields
    )

  def newBuilder(): StructBuilder[Votes] = new VotesStructBuilder(None, fieldTypes)

  /**
   * Goes through `write`, so encoding a struct with a null field throws.
   */
  override def encode(_item: Votes, _oproto: TProtocol) { _item.write(_oproto) }

  override def decode(_iprot: TProtocol): Votes =
    _iprot match {
      // A `LazyTProtocol` gets a `LazyImmutable` that remembers where its bytes came from.
      case _: LazyTProtocol => decodeInternal(_iprot, true)
      case _ => decodeInternal(_iprot, false)
    }

  /**
   * Always builds a plain `Immutable`, even when given a `LazyTProtocol`.
   */
  private[commonsdivision] def eagerDecode(_iprot: TProtocol): Votes =
    decodeInternal(_iprot, false)

  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): Votes = {
    var ayes: scala.collection.Seq[Mp] = Nil
    var _got_ayes = false
    var noes: scala.collection.Seq[Mp] = Nil
    var _got_noes = false
    // Stays null until the first unknown field, so structs with only known fields allocate no
    // builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable.Map[Short, TFieldBlob]] = null
    var _done = false
    // the offset is only tracked when the struct is decoded lazily
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // ayes
            // Throws if field 1 arrives with a wire type other than LIST, rather than misreading
            // the bytes.
            TProtocols.validateFieldType(TType.LIST, _fieldType, "ayes")
            ayes = readAyesValue(_iprot)
            _got_ayes = true
          }
          case 2 => { // noes
            TProtocols.validateFieldType(TType.LIST, _fieldType, "noes")
            noes = readNoesValue(_iprot)
            _got_noes = true
          }
          case _ =>
            // Unknown field ids are kept as raw blobs so they survive a decode and write cycle
            // instead of being dropped.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Both fields are required on the wire even though they default to Nil; an empty list that was
    // sent still counts as present.
    if (!_got_ayes) TProtocols.throwMissingRequiredField("Votes", "ayes")
    if (!_got_noes) TProtocols.throwMissingRequiredField("Votes", "noes")
    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()
    // Only the lazy path keeps the buffer and both offsets, which `LazyImmutable.write` needs to
    // copy the raw span.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        ayes,
        noes,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        ayes,
        noes,
        _passthroughFieldsResult
      )
    }
  }

  object Immutable extends ThriftStructCodec3[Votes] with java.io.Serializable {
    override def encode(_item: Votes, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): Votes = Votes.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[Votes] = Votes.metaData
  }

  /**
   * The default read-only implementation of Votes.  You typically should not need to
   * directly reference this class; instead, use the Votes.apply method to construct
   * new instances.
   */
  class Immutable(
    val ayes: scala.collection.Seq[Mp],
    val noes: scala.collection.Seq[Mp],
    override val _passthroughFields: immutable.Map[Short, TFieldBlob])
  extends Votes {
    def this(
      ayes: scala.collection.Seq[Mp] = Nil,
      noes: scala.collection.Seq[Mp] = Nil
    ) = this(
      ayes,
      noes,
      immutable.Map.empty
    )
  }

  /**
   * Read-only implementation of Votes that keeps the buffer and offsets it was decoded
   * from, so that writing to a LazyTProtocol copies the raw bytes instead of re-encoding.
   */
  private[this] class LazyImmutable(
    _proto: LazyTProtocol,
    _buf: Array[Byte],
    _start_offset: Int,
    _end_offset: Int,
    val ayes: scala.collection.Seq[Mp],
    val noes: scala.collection.Seq[Mp],
    override val _passthroughFields: immutable.Map[Short, TFieldBlob])
  extends Votes {

    override def write(_oprot: TProtocol) {
      _oprot match {
        // Copies the exact bytes this struct was decoded from, so a decode-then-write round trip
        // skips re-encoding and `validate`; for offsets 10 and 58 it writes 48 bytes.
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * The fields never change, so the hash is computed once and cached.
     */
    override lazy val hashCode: Int = super.hashCode

  }

  /**
   * Reads the value of the ayes field (a list of [[Mp]]).
   */
  private[commonsdivision] def readAyesValue(_iprot: TProtocol): scala.collection.Seq[Mp] =
    TProtocols().readList(_iprot, (_iprot: TProtocol) => Mp.decode(_iprot))

  /**
   * Writes the value of the ayes field (a list of [[Mp]]).
   */
  private def writeAyesValue(_oprot: TProtocol, _value: scala.collection.Seq[Mp]): Unit =
    // Elements are declared as STRUCT and each `Mp` writes itself.
    TProtocols().writeList(_oprot, _value, TType.STRUCT, (proto: TProtocol, elem: Mp) => elem.write(proto))

  /**
   * Reads the value of the noes field (a list of [[Mp]]).
   */
  private[commonsdivision] def readNoesValue(_iprot: TProtocol): scala.collection.Seq[Mp] =
    TProtocols().readList(_iprot, (_iprot: TProtocol) => Mp.decode(_iprot))

  /**
   * Writes the value of the noes field (a list of [[Mp]]).
   */
  private def writeNoesValue(_oprot: TProtocol, _value: scala.collection.Seq[Mp]): Unit =
    TProtocols().writeList(_oprot, _value, TType.STRUCT, (proto: TProtocol, elem: Mp) => elem.write(proto))

  /**
   * New instances start with no passthrough fields.
   */
  def apply(
    ayes: scala.collection.Seq[Mp] = Nil,
    noes: scala.collection.Seq[Mp] = Nil
  ): Votes =
    new Immutable(
      ayes,
      noes
    )

  /**
   * Always matches, since every `Votes` has both fields.
   */
  def unapply(_item: Votes): _root_.scala.Option[_root_.scala.Tuple2[scala.collection.Seq[Mp], scala.collection.Seq[Mp]]] = _root_.scala.Some(_item.toTuple)

}

trait Votes
  extends ThriftStruct
  with _root_.scala.Product2[scala.collection.Seq[Mp], scala.collection.Seq[Mp]]
  with ValidatingThriftStruct[Votes]
  with java.io.Serializable
{
  import Votes._

  def ayes: scala.collection.Seq[Mp]
  def noes: scala.collection.Seq[Mp]

  def _passthroughFields: immutable.Map[Short, TFieldBlob] = immutable.Map.empty[Short, TFieldBlob]
  def _1: scala.collection.Seq[Mp] = ayes
  def _2: scala.collection.Seq[Mp] = noes

  def toTuple: _root_.scala.Tuple2[scala.collection.Seq[Mp], scala.collection.Seq[Mp]] = _root_.scala.Tuple2[scala.collection.Seq[Mp], scala.collection.Seq[Mp]](
    ayes,
    noes
  )

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and not null, it is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // A passthrough entry for an id takes precedence over the field's current value.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // Each call encodes into a fresh compact-protocol buffer; 32 bytes is only the starting
      // capacity.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            if (ayes ne null) {
              writeAyesValue(_oprot, ayes)
              Some(Votes.AyesField)
            } else {
              None
            }
          case 2 =>
            if (noes ne null) {
              writeNoesValue(_oprot, noes)
              Some(Votes.NoesField)
            } else {
              None
            }
          case _ => None
        }
      if (_fieldOpt.isDefined) {
        Some(TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray())))
      } else {
        None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable.Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is a known field, the blob is decoded and the field is set to the decoded value.
   * If the field is unknown, it is stored in the passthrough fields map, keyed by
   * field id.
   */
  def setField(_blob: TFieldBlob): Votes = {
    var ayes: scala.collection.Seq[Mp] = this.ayes
    var noes: scala.collection.Seq[Mp] = this.noes
    var `_passthroughFields`: immutable.Map[Short, TFieldBlob] = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        ayes = readAyesValue(_iprot)
      case 2 =>
        noes = readNoesValue(_iprot)
      // An existing passthrough entry with the same id is replaced.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      ayes,
      noes,
      _passthroughFields
    )
  }

  /**
   * If the field is known, it is reverted to its default value; if the field is unknown,
   * it is removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): Votes = {
    var ayes: scala.collection.Seq[Mp] = this.ayes
    var noes: scala.collection.Seq[Mp] = this.noes

    _fieldId match {
      case 1 =>
        // Resets to Nil rather than null, so the copy still passes `validate` and writes an empty
        // list.
        ayes = Nil
      case 2 =>
        noes = Nil
      case _ =>
    }
    new Immutable(
      ayes,
      noes,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Returns a copy with the "ayes" field reverted to its default value.
   */
  def unsetAyes: Votes = unsetField(1)

  /**
   * Returns a copy with the "noes" field reverted to its default value.
   */
  def unsetNoes: Votes = unsetField(2)


  override def write(_oprot: TProtocol) {
    // Validation runs before `writeStructBegin`, so a null field throws before any bytes reach the
    // protocol.
    Votes.validate(this)
    _oprot.writeStructBegin(Struct)
    if (ayes ne null) {
      _oprot.writeFieldBegin(AyesField)
      writeAyesValue(_oprot, ayes)
      _oprot.writeFieldEnd()
    }
    if (noes ne null) {
      _oprot.writeFieldBegin(NoesField)
      writeNoesValue(_oprot, noes)
      _oprot.writeFieldEnd()
    }
    // Unknown fields kept from decoding or `setField` are written after the known ones.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  def copy(
    ayes: scala.collection.Seq[Mp] = this.ayes,
    noes: scala.collection.Seq[Mp] = this.noes,
    _passthroughFields: immutable.Map[Short, TFieldBlob] = this._passthroughFields
  ): Votes =
    new Immutable(
      ayes,
      noes,
      _passthroughFields
    )

  /**
   * Any `Votes` qualifies, so `Immutable` and `LazyImmutable` instances with the same content
   * compare equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[Votes]

  private[this] def _equals(other: Votes): Boolean =
    // Passthrough fields take part in equality, so two instances differing only in unknown fields
    // are unequal.
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      this._passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[Votes])

  /**
   * Hashes only `ayes` and `noes`; equal instances still hash alike because equality also needs
   * those to match.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "Votes"

  def _codec: ValidatingThriftStructCodec3[Votes] = Votes

  /**
   * The builder starts from this instance's values.
   */
  def newBuilder(): StructBuilder[Votes] = new VotesStructBuilder(Some(this), Votes.fieldTypes)
}

private[commonsdivision] class VotesStructBuilder(instance: Option[Votes], fieldTypes: IndexedSeq[scala.reflect.ClassTag[_]])
  extends StructBuilder[Votes](fieldTypes) {

  import Votes._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: Votes = instance.getOrElse(unsafeEmpty)

  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  def build(): Votes =
    new Immutable(
      fieldOr(0, _struct.ayes),
      fieldOr(1, _struct.noes),
      _struct._passthroughFields
    )
}
