/*
 * Encodes, decodes and validates a Thrift struct with four fields: a required string parliamentId
 * (id 1), an optional string description (id 2), a required i64 date (id 3) and a required Votes
 * struct (id 4). The companion object acts as the codec: decode reads field headers in any order
 * until STOP, records which required fields arrived, keeps unknown ids as raw passthrough blobs,
 * and builds either an eager Immutable or, on a LazyTProtocol, a LazyImmutable holding byte
 * offsets for the strings. The trait supplies write, equality and blob-based get/set/unset
 * operations, each of which returns a new Immutable rather than changing the receiver.
 * CommonsDivisionStructBuilder assembles instances position by position, falling back to a base
 * instance for positions left unset.
 */
package com.gu.contentatom.thrift.atom.commonsdivision

import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol,
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo,
  StructBuilderFactory, StructBuilder, ThriftStructField, ThriftStructMetaData,
  ValidatingThriftStruct,
  ValidatingThriftStructCodec3
}
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.validation.{
  Issue,
  MissingRequiredField
}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => ImmutableMap}
import scala.collection.mutable.{Builder, ListBuffer}
import scala.reflect.{ClassTag, classTag}


object CommonsDivision extends ValidatingThriftStructCodec3[CommonsDivision] with StructBuilderFactory[CommonsDivision] {
  val Struct = new TStruct("CommonsDivision")
  val ParliamentIdField = new TField("parliamentId", TType.STRING, 1)
  val ParliamentIdFieldManifest = implicitly[Manifest[String]]
  val DescriptionField = new TField("description", TType.STRING, 2)
  val DescriptionFieldManifest = implicitly[Manifest[String]]
  val DateField = new TField("date", TType.I64, 3)
  val DateFieldManifest = implicitly[Manifest[Long]]
  val VotesField = new TField("votes", TType.STRUCT, 4)
  val VotesFieldManifest = implicitly[Manifest[Votes]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      ParliamentIdField,
      false,
      true,
      ParliamentIdFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap[String, String](),
      ImmutableMap[String, String](),
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      DescriptionField,
      true,
      false,
      DescriptionFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap[String, String](),
      ImmutableMap[String, String](),
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      DateField,
      false,
      true,
      DateFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap[String, String](),
      ImmutableMap[String, String](),
      _root_.scala.None,
      _root_.scala.Option(0)
    ),
    new ThriftStructFieldInfo(
      VotesField,
      false,
      true,
      VotesFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap[String, String](),
      ImmutableMap[String, String](),
      _root_.scala.None,
      _root_.scala.Option(Votes.unsafeEmpty)
    )
  )

  val structAnnotations: ImmutableMap[String, String] =
    ImmutableMap.empty[String, String]

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: CommonsDivision): _root_.scala.Unit = {
    // Only parliamentId and votes are checked because date is a Long and cannot be null; write
    // calls this before emitting anything, so an instance produced by unsetParliamentId or
    // unsetVotes fails there with a TProtocolException.
    if (_item.parliamentId == null) throw new TProtocolException("Required field parliamentId cannot be null")
    if (_item.votes == null) throw new TProtocolException("Required field votes cannot be null")
  }

  /**
   * Collects issues instead of throwing; indices 0 and 3 rely on fieldInfos staying in declaration
   * order (parliamentId, description, date, votes), so reordering that list silently attaches
   * issues to the wrong field.
   */
  override def validateNewInstance(item: CommonsDivision): scala.Seq[Issue] = {
    val buf = ListBuffer.empty[Issue]
    if (item.parliamentId == null)
      buf += new MissingRequiredField(fieldInfos.apply(0))
    buf ++= validateField(item.parliamentId)
    buf ++= validateField(item.description)
    buf ++= validateField(item.date)
    if (item.votes == null)
      buf += new MissingRequiredField(fieldInfos.apply(3))
    buf ++= validateField(item.votes)
    buf.toList
  }

  import _root_.com.twitter.scrooge.thrift_validation.ThriftValidationViolation

  /**
   * Each field's annotation map from fieldInfos is passed along; all four maps are empty here, and
   * the mutable set drops duplicate violations before the immutable copy is returned.
   */
  override def validateInstanceValue(item: CommonsDivision): Set[ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]
    violations ++= validateFieldValue("parliamentId", item.parliamentId, fieldInfos.apply(0).fieldAnnotations, None)
    violations ++= validateFieldValue("description", item.description, fieldInfos.apply(1).fieldAnnotations, None)
    violations ++= validateFieldValue("date", item.date, fieldInfos.apply(2).fieldAnnotations, None)
    violations ++= validateFieldValue("votes", item.votes, fieldInfos.apply(3).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * Uses the four-argument constructor, whose passthrough map is empty, and recurses into votes so
   * that unknown fields nested inside Votes are dropped as well.
   */
  def withoutPassthroughFields(original: CommonsDivision): CommonsDivision = {
    new Immutable(
      parliamentId =
        {
          val field = original.parliamentId
          field
        },
      description =
        {
          val field = original.description
          field
        },
      date =
        {
          val field = original.date
          field
        },
      votes =
        {
          val field = original.votes
          Votes.withoutPassthroughFields(field)
        }
    )
  }

  /**
   * Placeholder values mirror the last argument of each fieldInfos entry; the builder starts from
   * this instance when it has no base, so "empty" and 0L appear in built results for any position
   * never set.
   */
  lazy val unsafeEmpty: CommonsDivision = new Immutable("empty", _root_.scala.None, 0L, Votes.unsafeEmpty, TProtocols.NoPassthroughFields)

  /**
   * With no base instance, every position the caller leaves unset comes from unsafeEmpty.
   */
  def newBuilder(): StructBuilder[CommonsDivision] = new CommonsDivisionStructBuilder(_root_.scala.None, fieldTypes)

  /**
   * description defaults to None but sits before date, so a caller omitting it must name the later
   * arguments, for example CommonsDivision("x", date = 1L, votes = v); passthrough fields start
   * empty.
   */
  def apply(
    parliamentId: String,
    description: Option[String] = None,
    date: Long,
    votes: Votes
  ): CommonsDivision = new Immutable(
    parliamentId,
    description,
    date,
    votes
  )

  /**
   * Always succeeds, so pattern matching on any CommonsDivision yields its four fields in id
   * order.
   */
  def unapply(_item: CommonsDivision): _root_.scala.Option[(String, Option[String], Long, Votes)] = _root_.scala.Some(_item.toTuple)

  /**
   * Positions 0 to 3 here match the fieldOr positions in CommonsDivisionStructBuilder.build.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[String],
    classTag[Option[String]],
    classTag[Long],
    classTag[Votes]
  )

  /**
   * getValue casts without checking, so a caller must ask for the field's real type; date, for
   * instance, comes back boxed as a Long.
   */
  private[this] val structFields: scala.Seq[ThriftStructField[CommonsDivision]] = scala.Seq(
    new ThriftStructField[CommonsDivision](
      ParliamentIdField,
      _root_.scala.Some(ParliamentIdFieldManifest),
      classOf[CommonsDivision]) {
        def getValue[R](struct: CommonsDivision): R = struct.parliamentId.asInstanceOf[R]
    },
    new ThriftStructField[CommonsDivision](
      DescriptionField,
      _root_.scala.Some(DescriptionFieldManifest),
      classOf[CommonsDivision]) {
        def getValue[R](struct: CommonsDivision): R = struct.description.asInstanceOf[R]
    },
    new ThriftStructField[CommonsDivision](
      DateField,
      _root_.scala.Some(DateFieldManifest),
      classOf[CommonsDivision]) {
        def getValue[R](struct: CommonsDivision): R = struct.date.asInstanceOf[R]
    },
    new ThriftStructField[CommonsDivision](
      VotesField,
      _root_.scala.Some(VotesFieldManifest),
      classOf[CommonsDivision]) {
        def getValue[R](struct: CommonsDivision): R = struct.votes.asInstanceOf[R]
    }
  )

  override lazy val metaData: ThriftStructMetaData[CommonsDivision] =
    ThriftStructMetaData(this, structFields, fieldInfos, scala.Nil, structAnnotations)

  override def encode(_item: CommonsDivision, _oproto: TProtocol): _root_.scala.Unit = { _item.write(_oproto) }

  /**
   * Decodes lazily when the protocol is a LazyTProtocol: string fields are
   * only decoded on first access, and writing the struct back out to a
   * LazyTProtocol copies the raw bytes. Otherwise the struct is decoded eagerly.
   */
  override def decode(_iprot: TProtocol): CommonsDivision =
    // Only a LazyTProtocol can hand out offsets and decode strings later, so every other protocol
    // takes the eager path.
    if (_iprot.isInstanceOf[LazyTProtocol])
      decodeInternal(_iprot, true)
    else
      decodeInternal(_iprot, false)
  
  /**
   * Forces eager decoding even when the protocol is a LazyTProtocol; visible only inside this
   * package.
   */
  private[commonsdivision] def eagerDecode(_iprot: TProtocol): CommonsDivision =
    decodeInternal(_iprot, false)
  
  /**
   * Fields may arrive in any order; a repeated id overwrites the earlier value or offset, so the
   * last occurrence wins. The _got flags are needed because a present date of 0 would otherwise
   * look the same as a missing one.
   */
  private[this] def decodeInternal(_iprot: TProtocol, lazily : Boolean): CommonsDivision = {
    var parliamentId: String = null
    var _got_parliamentId = false
    // -1 marks an absent string; LazyImmutable turns it into null for parliamentId and None for
    // description.
    var parliamentIdOffset: Int = -1
    var description: _root_.scala.Option[String] = _root_.scala.None
    var descriptionOffset: Int = -1
    var date: Long = 0L
    var _got_date = false
    var votes: Votes = null
    var _got_votes = false
    // Stays null until the first unknown field, so decoding a struct with only known ids allocates
    // no builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), ImmutableMap[Short, TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin and paired with the offset after readStructEnd, so the recorded
    // range covers the whole struct for later raw copying.
    val _start_offset = 
      if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset 
      else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "parliamentId")
            if (lazily) {
              // Records where the string starts and moves past it without building a String;
              // decoding happens on first access in LazyImmutable.
              parliamentIdOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            } else {
              parliamentId = _iprot.readString()
            }
            _got_parliamentId = true
          case 2 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "description")
            if (lazily) {
              descriptionOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            } else {
              description = _root_.scala.Some(_iprot.readString())
            }
          case 3 =>
            TProtocols.validateFieldType(TType.I64, _fieldType, "date")
            date = _iprot.readI64()
            _got_date = true
          case 4 =>
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "votes")
            // votes is always materialised here; Votes.decode makes its own lazy or eager choice
            // from the same protocol.
            votes = Votes.decode(_iprot)
            _got_votes = true
          case _ =>
            // Unknown ids are kept as raw blobs keyed by id so that write can emit them again
            // unchanged.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // These checks run only after the whole struct has been consumed; description may be missing
    // without error.
    if (!_got_parliamentId) TProtocols.throwMissingRequiredField("CommonsDivision", "parliamentId")
    if (!_got_date) TProtocols.throwMissingRequiredField("CommonsDivision", "date")
    if (!_got_votes) TProtocols.throwMissingRequiredField("CommonsDivision", "votes")

    val _passthroughFieldsResult =
      if (_passthroughFields == null) TProtocols.NoPassthroughFields
      else _passthroughFields.result()
    // The string fields are decoded from _lazyProt.buffer on first access, so that array's
    // contents must stay unchanged until both have been read.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        parliamentIdOffset,
        descriptionOffset,
        date,
        votes,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        parliamentId,
        description,
        date,
        votes,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * Lets Immutable serve as a codec too; its decode delegates to the companion and can therefore
   * still return a LazyImmutable.
   */
  object Immutable extends ThriftStructCodec3[CommonsDivision] {
    override def encode(_item: CommonsDivision, _oproto: TProtocol): _root_.scala.Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): CommonsDivision = CommonsDivision.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[CommonsDivision] = CommonsDivision.metaData
  }

  /**
   * The default read-only implementation of CommonsDivision.  You typically should not need to
   * directly reference this class; instead, use the CommonsDivision.apply method to construct
   * new instances.
   */
  class Immutable(
    val parliamentId: String,
    val description: _root_.scala.Option[String],
    val date: Long,
    val votes: Votes,
    override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
  extends CommonsDivision {
    /**
     * Convenience constructor that starts with no passthrough fields.
     */
    def this(
      parliamentId: String,
      description: _root_.scala.Option[String] = None,
      date: Long,
      votes: Votes
    ) = this(
      parliamentId,
      description,
      date,
      votes,
      ImmutableMap.empty
    )
  }

  /**
   * This implementation of CommonsDivision keeps the string fields undecoded
   * until first access. See comment in CommonsDivision.decode() (above) for details.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      parliamentIdOffset: Int,
      descriptionOffset: Int,
      val date: Long,
      val votes: Votes,
      override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
    extends CommonsDivision {

    /**
     * On a LazyTProtocol the original bytes are copied verbatim without re-encoding or running
     * validate; for offsets 10 and 58, 48 bytes are written. Any other protocol re-encodes the
     * fields through the trait's write.
     */
    override def write(_oprot: TProtocol): Unit = {
      if (_oprot.isInstanceOf[LazyTProtocol]) {
        _oprot.asInstanceOf[LazyTProtocol].writeRaw(_buf, _start_offset, _end_offset - _start_offset)
      } else {
        super.write(_oprot)
      }
    }

    /**
     * Decoded once and cached; an offset of -1 yields null, as for an absent field.
     */
    lazy val parliamentId: String =
      if (parliamentIdOffset == -1)
        null
      else { 
        _proto.decodeString(_buf, parliamentIdOffset)
      }
    lazy val description: _root_.scala.Option[String] =
      if (descriptionOffset == -1)
        None
      else {
        Some(_proto.decodeString(_buf, descriptionOffset))
      }

    /**
     * Cached because the product-based hash walks all four fields, which forces both lazy strings
     * to decode on the first call.
     */
    override lazy val hashCode: Int = super.hashCode()
  }
}

/**
 * Product4 exposes the fields in id order through _1 to _4; equals, hashCode and toString are all
 * built on that product view.
 */
trait CommonsDivision
  extends ThriftStruct
  with scala.Product4[String, Option[String], Long, Votes]
  with ValidatingThriftStruct[CommonsDivision]
  with java.io.Serializable
{
  import CommonsDivision._

  def parliamentId: String
  def description: _root_.scala.Option[String]
  def date: Long
  def votes: Votes

  /**
   * Empty unless an implementation supplies a map, as Immutable and LazyImmutable do.
   */
  def _passthroughFields: ImmutableMap[Short, TFieldBlob] = ImmutableMap.empty

  def _1 = parliamentId
  def _2 = description
  def _3 = date
  def _4 = votes

  def toTuple: _root_.scala.Tuple4[String, Option[String], Long, Votes] = {
    (
      parliamentId,
      description,
      date,
      votes
    )
  }

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A passthrough entry wins over a known field with the same id, which is possible when copy is
    // given such a map.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // A fresh buffer is used on each call; only the value is written, without a field header,
      // and the returned TField describes it.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (parliamentId ne null) {
              _root_.scala.Some({
                val parliamentId = this.parliamentId

                _oprot.writeString(parliamentId)
                ParliamentIdField
              })
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (description.isDefined) {
              _root_.scala.Some({
                val description = this.description.get

                _oprot.writeString(description)
                DescriptionField
              })
            } else {
              _root_.scala.None
            }
          // date is a primitive, so it always yields a blob, even when it is 0.
          case 3 =>
            _root_.scala.Some({
              val date = this.date

              _oprot.writeI64(date)
              DateField
            })
          case 4 =>
            if (votes ne null) {
              _root_.scala.Some({
                val votes = this.votes

                votes.write(_oprot)
                VotesField
              })
            } else {
              _root_.scala.None
            }
          // An id that is neither known nor in the passthrough map gives None.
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
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob()` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): ImmutableMap[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { fieldBlob => (id, fieldBlob) } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): CommonsDivision = {
    // Starts from the current values and replaces just the one decoded from the blob; the receiver
    // is never modified.
    var parliamentId: String = this.parliamentId
    var description: _root_.scala.Option[String] = this.description
    var date: Long = this.date
    var votes: Votes = this.votes
    var _passthroughFields = this._passthroughFields
    // The protocol from the blob is positioned at the value, so a single read call decodes it.
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        parliamentId = _iprot.readString()
      case 2 =>
        description = _root_.scala.Some(_iprot.readString())
      case 3 =>
        date = _iprot.readI64()
      case 4 =>
        votes = Votes.decode(_iprot)
      // Unknown ids are added to the passthrough map, replacing any earlier blob with the same id.
      case _ => _passthroughFields += ((_blob.id, _blob))
    }
    new Immutable(
      parliamentId,
      description,
      date,
      votes,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): CommonsDivision = {
    // parliamentId and votes become null, which write then rejects via validate; date returns to 0
    // and description to None. The passthrough entry for the id is removed in every case, so
    // unsetField(7) keeps the four fields and drops only blob 7.
    var parliamentId: String = this.parliamentId
    var description: _root_.scala.Option[String] = this.description
    var date: Long = this.date
    var votes: Votes = this.votes

    _fieldId match {
      case 1 => parliamentId = null
      case 2 => description = _root_.scala.None
      case 3 => date = 0L
      case 4 => votes = null
      case _ => 
    }
    new Immutable(
      parliamentId,
      description,
      date,
      votes,
      _passthroughFields - _fieldId
    )
  }

  def unsetParliamentId: CommonsDivision = unsetField(1)

  def unsetDescription: CommonsDivision = unsetField(2)

  def unsetDate: CommonsDivision = unsetField(3)

  def unsetVotes: CommonsDivision = unsetField(4)


  /**
   * validate runs first so that nothing is emitted for a struct missing a required reference
   * field; date is always written because it has no unset state.
   */
  override def write(_oprot: TProtocol): Unit = {
    validate(this)
    _oprot.writeStructBegin(Struct)
    if (parliamentId ne null) {
      _oprot.writeFieldBegin(ParliamentIdField)
      _oprot.writeString(parliamentId)
      _oprot.writeFieldEnd()
    }
    if (description.isDefined) {
      _oprot.writeFieldBegin(DescriptionField)
      _oprot.writeString(description.get)
      _oprot.writeFieldEnd()
    }
    _oprot.writeFieldBegin(DateField)
    _oprot.writeI64(date)
    _oprot.writeFieldEnd()
    if (votes ne null) {
      _oprot.writeFieldBegin(VotesField)
      votes.write(_oprot)
      _oprot.writeFieldEnd()
    }
    // The passthrough map is handed to TProtocols.finishWritingStruct, which ends the struct along
    // with the preserved unknown fields.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Always returns an Immutable; called on a LazyImmutable, the default arguments force both lazy
   * strings to decode.
   */
  def copy(
    parliamentId: String = this.parliamentId,
    description: _root_.scala.Option[String] = this.description,
    date: Long = this.date,
    votes: Votes = this.votes,
    _passthroughFields: ImmutableMap[Short, TFieldBlob] = this._passthroughFields
  ): CommonsDivision =
    new Immutable(
      parliamentId,
      description,
      date,
      votes,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[CommonsDivision]

  /**
   * Compares the four fields in order and then the passthrough maps, so an Immutable and a
   * LazyImmutable with the same values are equal.
   */
  private[this] def _equals(other: CommonsDivision): Boolean =
    this.productArity == other.productArity && 
    this.productIterator.sameElements(other.productIterator) && 
    this._passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[CommonsDivision])

  /**
   * Hashes the product elements only; objects that are equal also have equal fields, so ignoring
   * the passthrough map keeps equals and hashCode consistent.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "CommonsDivision"

  def _codec: ValidatingThriftStructCodec3[CommonsDivision] = CommonsDivision

  /**
   * With this instance as the base, any position the builder leaves unset keeps this instance's
   * value.
   */
  def newBuilder(): StructBuilder[CommonsDivision] = new CommonsDivisionStructBuilder(_root_.scala.Some(this), fieldTypes)

}

/**
 * Builds from the values in fieldArray, whose positions follow the fieldTypes order.
 */
private[commonsdivision] class CommonsDivisionStructBuilder(instance: Option[CommonsDivision], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[CommonsDivision](fieldTypes) {

  import CommonsDivision._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: CommonsDivision = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot counts as unset, so storing null cannot clear a field; for example, with a base
   * date of 5, setting position 2 to 9L yields 9, while leaving it unset yields 5.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * The four positions map to parliamentId, description, date and votes in that order; passthrough
   * fields always come from the base.
   */
  def build(): CommonsDivision =
    new Immutable(
      fieldOr(0, _struct.parliamentId),
      fieldOr(1, _struct.description),
      fieldOr(2, _struct.date),
      fieldOr(3, _struct.votes),
      _struct._passthroughFields
    )
}
