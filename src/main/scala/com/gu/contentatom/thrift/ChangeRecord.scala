package com.gu.contentatom.thrift

import com.twitter.scrooge.{
  LazyTProtocol, StructBuilderFactory, TFieldBlob, ThriftStruct, ThriftStructFieldInfo, ThriftStructMetaData, ValidatingThriftStructCodec3}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.io.Buf
import com.twitter.scrooge.internal.TProtocols
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}

object ChangeRecord extends ValidatingThriftStructCodec3[ChangeRecord] with StructBuilderFactory[ChangeRecord] with Serializable { self =>
  val Struct = new TStruct("ChangeRecord")

  val DateField = new TField("date", TType.I64, 1)
  val DateFieldManifest = manifest[Long]

  val UserField = new TField("user", TType.STRUCT, 2)
  val UserFieldManifest = manifest[User]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      DateField,
      false,
      true,
      DateFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(
        0
      )
    ),
    new ThriftStructFieldInfo(
      UserField,
      true,
      false,
      UserFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(
        User.unsafeEmpty
      )
    )
  )

  val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  /**
   * Kept in field declaration order, date then user; the builder relies on each index matching its
   * field.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](classTag[Long], classTag[Option[_]])

  private[this] val structFields: scala.Seq[com.twitter.scrooge.ThriftStructField[ChangeRecord]] = scala.Seq[com.twitter.scrooge.ThriftStructField[ChangeRecord]](
    new com.twitter.scrooge.ThriftStructField[ChangeRecord](
      DateField,
      _root_.scala.Some(DateFieldManifest),
      classOf[ChangeRecord]
    ) {
      override def getValue[R](struct: ChangeRecord): R = struct.date.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[ChangeRecord](
      UserField,
      _root_.scala.Some(UserFieldManifest),
      classOf[ChangeRecord]
    ) {
      override def getValue[R](struct: ChangeRecord): R = struct.user.asInstanceOf[R]
    }
  )

  override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[ChangeRecord] = ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: ChangeRecord): Unit = {
  }

  def validateNewInstance(item: ChangeRecord): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    buf ++= validateField(item.date)
    buf ++= validateField(item.user)
    buf.toList
  }

  def validateInstanceValue(item: ChangeRecord): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]
    // Indices 0 and 1 follow the order of fieldInfos; reordering fields there would attach the
    // wrong annotations.
    violations ++= validateFieldValue("date", item.date, fieldInfos(0).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("user", item.user, fieldInfos(1).fieldAnnotations, _root_.scala.None)
    violations.toSet
  }

  def withoutPassthroughFields(original: ChangeRecord): ChangeRecord = {
    new Immutable(
      date =
        {
          val field = original.date
          field
        }
      ,
      user =
        {
          val field = original.user
          // Also strips unknown fields from the nested User, not only from this record.
          field.map { field => User.withoutPassthroughFields(field) }
        }
    )
  }

  /**
   * Uses 0 for date and no user, with no passthrough fields.
   */
  lazy val unsafeEmpty: ChangeRecord = {
    val date: Long = 0L
    val user: _root_.scala.Option[User] = _root_.scala.None

    new Immutable(
      date,
      user,
      TProtocols.NoPassthroughFields
    )
  }

  /**
   * Returns a builder for ChangeRecord.
   * Use this instead of the [[com.gu.contentatom.thrift.ChangeRecord.Immutable#newBuilder]]
   * method if you don't want to start building from an existing instance.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[ChangeRecord] =
    new ChangeRecordStructBuilder(
      _root_.scala.None,
      fieldTypes
    )

  override def encode(_item: ChangeRecord, _oproto: org.apache.thrift.protocol.TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * The lazy path is used only when the protocol keeps its backing buffer and offset.
   */
  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): ChangeRecord =
    if (_iprot.isInstanceOf[LazyTProtocol])
      decodeInternal(_iprot, true /*lazily*/)
    else
      decodeInternal(_iprot, false /*lazily*/)

  /**
   * Always builds a plain Immutable, even from a LazyTProtocol.
   */
  private[thrift] def eagerDecode(_iprot: org.apache.thrift.protocol.TProtocol): ChangeRecord =
    decodeInternal(_iprot, false /*lazily*/)

  /**
   * Reads fields until STOP in any order; a field id seen twice keeps the last value read. Only
   * date is required, so a struct without field 1 is rejected after the loop, while a missing user
   * stays None.
   */
  private[this] def decodeInternal(_iprot: org.apache.thrift.protocol.TProtocol, lazily: Boolean): ChangeRecord = {
    var date: Long = 0L
    var _got_date = false
    var user: _root_.scala.Option[User] = _root_.scala.None
    // Stays null until the first unknown field id, so structs with only known fields allocate no
    // builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    // The offset is taken before readStructBegin and again after readStructEnd, so the lazy
    // instance covers exactly this struct's encoded bytes.
    val _start_offset = 
      if (lazily) 
        _iprot.asInstanceOf[LazyTProtocol].offset 
      else 
        -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            TProtocols.validateFieldType(TType.I64, _fieldType, "date")
            date = _iprot.readI64()
            _got_date = true
          case 2 =>
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "user")
            user = _root_.scala.Some(User.decode(_iprot))
          case _ =>
            // Unknown field ids are kept as raw blobs, so writing the record back re-emits fields
            // this codec does not know.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Checked after the whole struct is read, because date may arrive after other fields.
    if (!_got_date) TProtocols.throwMissingRequiredField("ChangeRecord", "date")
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
        date,
        user,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        date,
        user,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * user defaults to None and the passthrough map starts empty.
   */
  def apply(
    date: Long,
    user: _root_.scala.Option[User] = _root_.scala.None
  ): ChangeRecord =
    new Immutable(
      date,
      user
    )

  def unapply(_item: ChangeRecord): _root_.scala.Option[(Long, Option[User])] = _root_.scala.Some(_item.toTuple)

  object Immutable extends com.twitter.scrooge.ThriftStructCodec3[ChangeRecord] with Serializable {
    override def encode(_item: ChangeRecord, _oproto: org.apache.thrift.protocol.TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: org.apache.thrift.protocol.TProtocol): ChangeRecord = ChangeRecord.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[ChangeRecord] = self.metaData
  }

  /**
   * The default read-only implementation of ChangeRecord.  You typically should not need to
   * directly reference this class; instead, use the ChangeRecord.apply method to construct
   * new instances.
   */
  class Immutable(
      val date: Long,
      val user: _root_.scala.Option[User],
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends ChangeRecord {
    /**
     * Starts with an empty passthrough map.
     */
    def this(
      date: Long,
      user: _root_.scala.Option[User] = _root_.scala.None
    ) = this(
      date,
      user,
      Map.empty
    )
  }

  /**
   * This is another Immutable that keeps the backing byte array it was decoded from, so that
   * it can be written back raw to a LazyTProtocol.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      val date: Long,
      val user: _root_.scala.Option[User],
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends ChangeRecord {

    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      _oprot match {
        // Raw bytes are copied only when the target is also a LazyTProtocol; any other protocol
        // re-encodes from the field values. The bytes stay valid because this instance cannot
        // change after decode.
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Cached because the fields never change after construction.
     */
    override lazy val hashCode: Int = super.hashCode
  }

}

trait ChangeRecord
  extends ThriftStruct
  with scala.Product2[Long, Option[User]]
  with com.twitter.scrooge.ValidatingThriftStruct[ChangeRecord]
  with java.io.Serializable
{
  import ChangeRecord._

  def date: Long
  def user: _root_.scala.Option[User]

  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  def _1: Long = date
  def _2: _root_.scala.Option[User] = user

  def toTuple: (Long, Option[User]) = (date, user)

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A passthrough entry takes precedence over a known field with the same id.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // 32 is only an initial size; the memory buffer grows as the field is written.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)

      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            _oprot.writeI64(date)
            _root_.scala.Some(ChangeRecord.DateField)
          case 2 =>
            // An unset user yields None, whereas field 1 always yields a blob because date is a
            // plain Long.
            if (user.isDefined) {
              user.get.write(_oprot)
              _root_.scala.Some(ChangeRecord.UserField)
            }
            else _root_.scala.None
          case _ => _root_.scala.None
        }
      if (_fieldOpt.isDefined) {
        _root_.scala.Some(TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray)))
      } else {
        _root_.scala.None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the resulting field is set via the setter function in
   * this instance.  If the field is not known, it is added to the passthrough fields.
   */
  def setField(_blob: TFieldBlob): ChangeRecord = {
    var date: Long = this.date
    var user: _root_.scala.Option[User] = this.user
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        date = _iprot.readI64()
      case 2 =>
        user = _root_.scala.Some(User.decode(_iprot))
      // Known ids replace the field value and leave the passthrough map untouched; any other id is
      // added or replaces an existing blob.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      date,
      user,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): ChangeRecord = {
    var date: Long = this.date
    var user: _root_.scala.Option[User] = this.user

    _fieldId match {
      case 1 =>
        date = 0L
      case 2 =>
        user = _root_.scala.None
      case _ =>
    }
    // Any id is removed from the passthrough map, including 1 and 2; date reverts to 0L rather
    // than to an absent state.
    new Immutable(
      date,
      user,
      _passthroughFields - _fieldId
    )
  }

  def unsetDate: ChangeRecord = unsetField(1)

  def unsetUser: ChangeRecord = unsetField(2)


  override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    ChangeRecord.validate(this)
    _oprot.writeStructBegin(Struct)
    _oprot.writeFieldBegin(DateField)
    _oprot.writeI64(date)
    _oprot.writeFieldEnd()
    // user is omitted from the wire when None; date is always written.
    if (user.isDefined) {
      _oprot.writeFieldBegin(UserField)
      user.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    // Passthrough fields are written after the known fields, before the struct ends.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * By default the copy keeps this record's passthrough fields.
   */
  def copy(
    date: Long = this.date,
    user: _root_.scala.Option[User] = this.user,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): ChangeRecord =
    new Immutable(
      date,
      user,
      _passthroughFields
    )

  /**
   * Any ChangeRecord qualifies, so a lazily decoded instance can equal an Immutable with the same
   * values.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[ChangeRecord]

  /**
   * Passthrough fields take part in equality, so two records with the same date and user but
   * different unknown fields are not equal.
   */
  private[this] def _equals(other: ChangeRecord): Boolean =
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[ChangeRecord])

  /**
   * The hash covers only date and user; records that are equal also have equal passthrough fields,
   * so equal records still share a hash.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "ChangeRecord"

  def _codec: ValidatingThriftStructCodec3[ChangeRecord] = ChangeRecord

  /**
   * Returns a builder for ChangeRecord.  Use this to create a mutable builder populated
   * from an existing instance.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[ChangeRecord] =
    new ChangeRecordStructBuilder(
      _root_.scala.Some(this),
      ChangeRecord.fieldTypes)
}

private[thrift] class ChangeRecordStructBuilder(instance: Option[ChangeRecord], fieldTypes: IndexedSeq[ClassTag[_]])
  extends com.twitter.scrooge.StructBuilder[ChangeRecord](fieldTypes) {

  import ChangeRecord._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: ChangeRecord = instance.getOrElse(unsafeEmpty)

  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  def build(): ChangeRecord =
    new Immutable(
      fieldOr(0, _struct.date),
      fieldOr(1, _struct.user),
      _struct._passthroughFields
    )
}
