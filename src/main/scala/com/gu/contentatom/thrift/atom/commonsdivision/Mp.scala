package com.gu.contentatom.thrift.atom.commonsdivision

import com.twitter.io.Buf
import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField, ThriftStructFieldInfo,
  StructBuilder, StructBuilderFactory,
  ThriftStructMetaData, LazyTProtocol, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => ImmutableMap}
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}

object Mp extends ValidatingThriftStructCodec3[Mp] with StructBuilderFactory[Mp] {
  val Struct = new TStruct("MP")
  val NameField = new TField("name", TType.STRING, 1)
  val NameFieldManifest = manifest[String]
  val PartyField = new TField("party", TType.STRING, 2)
  val PartyFieldManifest = manifest[String]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[com.twitter.scrooge.ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      NameField,
      false,
      true,
      NameFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    )    ,
    new ThriftStructFieldInfo(
      PartyField,
      false,
      true,
      PartyFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    )
  )

  val structAnnotations: ImmutableMap[String, String] =
    ImmutableMap.empty[String, String]

  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
      classTag[String]
    , classTag[String]
  )

  private[this] val structFields: Seq[ThriftStructField[Mp]] = Seq[ThriftStructField[Mp]](
    new ThriftStructField[Mp](
      NameField,
      _root_.scala.Some(NameFieldManifest),
      classOf[Mp]) {
        override def getValue[R](struct: Mp): R = struct.name.asInstanceOf[R]
    },
    new ThriftStructField[Mp](
      PartyField,
      _root_.scala.Some(PartyFieldManifest),
      classOf[Mp]) {
        override def getValue[R](struct: Mp): R = struct.party.asInstanceOf[R]
    }
  )

  override lazy val metaData: ThriftStructMetaData[Mp] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: Mp): Unit = {
    if (_item.name == null) throw new TProtocolException("Required field name cannot be null")
    if (_item.party == null) throw new TProtocolException("Required field party cannot be null")
  }

  /**
   * Unlike validate, this collects every problem into a list instead of throwing on the first one.
   * The fieldInfos indices 0 and 1 rely on declaration order: name, then party.
   */
  override def validateNewInstance(item: Mp): scala.Seq[com.twitter.scrooge.validation.Issue] = {
          import com.twitter.scrooge.validation.{Issue, MissingRequiredField}

            val buf = scala.collection.mutable.ListBuffer.empty[Issue]

            if (item.name == null) {
              buf += MissingRequiredField(fieldInfos(0))
            }
      buf ++= validateField(item.name)
          
            if (item.party == null) {
              buf += MissingRequiredField(fieldInfos(1))
            }
      buf ++= validateField(item.party)
        
            buf.toList
          
  }

  override def validateInstanceValue(item: Mp): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
            import scala.collection.mutable.{Set => MutableSet}
            val violations = MutableSet.empty[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]
            violations ++= validateFieldValue("name", item.name, fieldInfos(0).fieldAnnotations, _root_.scala.None)
      violations ++= validateFieldValue("party", item.party, fieldInfos(1).fieldAnnotations, _root_.scala.None)
      violations.toSet
          
  }

  def withoutPassthroughFields(original: Mp): Mp =
    new Immutable(
      name =
        {
          val field = original.name
          field
        }
      ,
      party =
        {
          val field = original.party
          field
        }
    )

  /**
   * Both required fields are filled with the placeholder "empty" so that this instance passes
   * validate.
   */
  lazy val unsafeEmpty: Mp = {
    val name: String = "empty"
    val party: String = "empty"

    new Immutable(
      name,
      party,
      TProtocols.NoPassthroughFields
    )
  }

  def newBuilder(): StructBuilder[Mp] = new MpStructBuilder(_root_.scala.None, fieldTypes)

  override def encode(_item: Mp, _oproto: TProtocol): Unit = { _item.write(_oproto) }

  /**
   * Only a LazyTProtocol can supply the buffer and offsets that the lazy path needs; any other
   * protocol decodes eagerly.
   */
  override def decode(_iprot: TProtocol): Mp =
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  private[commonsdivision] def eagerDecode(_iprot: TProtocol): Mp =
    decodeInternal(_iprot, false)

  /**
   * When lazily is true, string fields are not decoded here: only their offsets into the protocol
   * buffer are kept, and decoding happens on first access. A repeated field id overwrites the
   * earlier value, so the last occurrence wins.
   */
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): Mp = {
    // An offset of -1 means the field was not seen. LazyImmutable maps -1 to null.
    var nameOffset: Int = -1
    var name: String = null
    var _got_name = false
    var partyOffset: Int = -1
    var party: String = null
    var _got_party = false
    // This stays null until the first unknown field id turns up, so structs with no extra fields
    // never allocate a builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), ImmutableMap[Short, TFieldBlob]] = null
    var _done = false
    // The start offset is taken before readStructBegin so the span from here to the final offset
    // covers the whole encoded struct, which LazyImmutable later copies back out byte for byte.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // name
            TProtocols.validateFieldType(TType.STRING, _fieldType, "name")
            if (lazily)
              nameOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              name = _iprot.readString()
            _got_name = true
          }
          case 2 => { // party
            TProtocols.validateFieldType(TType.STRING, _fieldType, "party")
            if (lazily)
              partyOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              party = _iprot.readString()
            _got_party = true
          }
          // Field ids this struct does not know are kept as raw blobs, not dropped, so that
          // writing the struct again preserves them.
          case _ => {
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Both fields are required. A struct missing either one fails here, after the whole struct has
    // been consumed.
    if (!_got_name) TProtocols.throwMissingRequiredField("Mp", "name")
    if (!_got_party) TProtocols.throwMissingRequiredField("Mp", "party")
    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        nameOffset,
        partyOffset,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        name,
        party,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * No null check happens here. A null field is only rejected when the instance is written or
   * validated.
   */
  def apply(
    name: String,
    party: String
  ): Mp =
    new Immutable(
      name,
      party
    )

  def unapply(_item: Mp): _root_.scala.Option[scala.Tuple2[String, String]] = _root_.scala.Some(_item.toTuple)


  /**
   * This codec delegates to Mp, so Immutable instances decode and describe themselves exactly as
   * Mp does.
   */
  object Immutable extends ThriftStructCodec3[Mp] {
    override def encode(_item: Mp, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): Mp = Mp.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[Mp] = Mp.metaData
  }

  /**
   * The default read-only implementation of Mp.  You typically should not need to
   * directly reference this class; instead, use the Mp.apply method to construct
   * new instances.
   */
  class Immutable(
      val name: String,
      val party: String,
      override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
    extends Mp {
    def this(
      name: String,
      party: String
    ) = this(
      name,
      party,
      ImmutableMap.empty[Short, TFieldBlob]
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
      nameOffset: Int,
      partyOffset: Int,
      override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
    extends Mp {

    /**
     * When the target is also a LazyTProtocol, the original bytes are written unchanged, with no
     * re-encoding and no call to validate. Any other protocol goes through the normal
     * field-by-field write.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    lazy val name: String =
      if (nameOffset == -1)
        null
      else {
        _proto.decodeString(_buf, nameOffset)
      }

    lazy val party: String =
      if (partyOffset == -1)
        null
      else {
        _proto.decodeString(_buf, partyOffset)
      }


    /**
     * Override the super hash code to make it a lazy val rather than def.
     *
     * This class is only built from serialized data, so its fields do not
     * change and the hash code can be cached.
     */
    override lazy val hashCode = super.hashCode
  }

}

trait Mp
  extends ThriftStruct
  with scala.Product2[String, String]
  with ValidatingThriftStruct[Mp]
  with java.io.Serializable
{
  import Mp._

  def name: String
  def party: String

  def _passthroughFields: ImmutableMap[Short, TFieldBlob] = ImmutableMap.empty

  def _1 = name
  def _2 = party

  def toTuple: _root_.scala.Tuple2[String, String] = (
    name,
    party
  )

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and not null, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // These are lazy so that nothing is allocated when the id is found in the passthrough map or
    // is unknown.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough entry with the same id takes precedence over the typed field value.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (name ne null) {
    _oprot.writeString(name)
    _root_.scala.Some(Mp.NameField)
  } else {
    _root_.scala.None
  }
          case 2 =>
            if (party ne null) {
    _oprot.writeString(party)
    _root_.scala.Some(Mp.PartyField)
  } else {
    _root_.scala.None
  }
          case _ => _root_.scala.None
        }
      _fieldOpt.map(TFieldBlob(_, Buf.ByteArray.Owned(_buff.getArray)))
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): ImmutableMap[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the resulting typed value is set in the associated
   * struct field.  If the field is not known, the blob is stored in a passthrough map
   * that is included during thrift serialization.
   */
  def setField(_blob: TFieldBlob): Mp = {
    var name: String = this.name
    var party: String = this.party
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 => {
        name = _iprot.readString()
      }
      case 2 => {
        party = _iprot.readString()
      }
      // An unknown id replaces any passthrough blob already stored under that id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      name,
      party,
      _passthroughFields
    )
  }

  /**
   * Unsets a field.  If the field is known, it is set to null.
   * If the field is unknown, the passthrough field is removed.
   */
  def unsetField(_fieldId: Short): Mp = {
    var name: String = this.name
    var party: String = this.party

    _fieldId match {
      case 1 =>
        name = null
      case 2 =>
        party = null
      case _ =>
    }
    new Immutable(
      name,
      party,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Unsets the name field of this struct.
   */
  def unsetName: Mp = unsetField(1)

  /**
   * Unsets the party field of this struct.
   */
  def unsetParty: Mp = unsetField(2)


  override def write(_oprot: TProtocol): Unit = {
    // Validation runs before anything is written, so a null required field throws without emitting
    // a partial struct.
    Mp.validate(this)
    _oprot.writeStructBegin(Struct)
    if (name ne null) {
      _oprot.writeFieldBegin(NameField)
      _oprot.writeString(name)
      _oprot.writeFieldEnd()
    }
    if (party ne null) {
      _oprot.writeFieldBegin(PartyField)
      _oprot.writeString(party)
      _oprot.writeFieldEnd()
    }
    // Passthrough fields are written after the known fields, followed by the struct's end marker.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  def copy(
    name: String = this.name,
    party: String = this.party,
    _passthroughFields: ImmutableMap[Short, TFieldBlob] = this._passthroughFields
  ): Mp =
    new Immutable(
      name,
      party,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[Mp]

  /**
   * Passthrough fields count toward equality. hashCode only covers name and party, so equal
   * instances still hash equally.
   */
  private[this] def _equals(other: Mp): Boolean =
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[Mp])

  override def hashCode(): Int = {
    scala.runtime.ScalaRunTime._hashCode(this)
  }

  override def toString(): String = scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "Mp"

  def _codec: ValidatingThriftStructCodec3[Mp] = Mp

  def newBuilder(): StructBuilder[Mp] = new MpStructBuilder(_root_.scala.Some(this), fieldTypes)
}

private[commonsdivision] class MpStructBuilder(instance: Option[Mp], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[Mp](fieldTypes) {

  import Mp._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: Mp = instance.getOrElse(unsafeEmpty)

  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  def build(): Mp =
    new Immutable(
      fieldOr(0, _struct.name),
      fieldOr(1, _struct.party),
      _struct._passthroughFields
    )
}
