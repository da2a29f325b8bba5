package com.gu.contentatom.thrift

import com.twitter.io.Buf
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import com.twitter.scrooge.validation.{Issue, MissingRequiredField}
import com.twitter.scrooge.{LazyTProtocol, StructBuilder, StructBuilderFactory, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField, ThriftStructFieldInfo, ThriftStructMetaData, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer

import scala.collection.mutable.{Builder, ListBuffer}
import scala.reflect.{ClassTag, classTag}

object EmailProvider extends ValidatingThriftStructCodec3[EmailProvider] with StructBuilderFactory[EmailProvider] with java.io.Serializable {
  val Struct = new TStruct("EmailProvider")
  val NameField = new TField("name", TType.STRING, 0x0001)
  val NameFieldManifest = manifest[String]
  val ListIdField = new TField("listId", TType.STRING, 0x0002)
  val ListIdFieldManifest = manifest[String]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      NameField,
      false,
      true,
      NameFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      Some("exact-target"),
      Option("exact-target")
    ),
    new ThriftStructFieldInfo(
      ListIdField,
      false,
      true,
      ListIdFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option("empty")
    )
  )

  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  /**
   * Order must match the field ids (name, then listId) for the struct builder.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[String],
    classTag[String]
  )

  private[this] val structFields: Seq[ThriftStructField[EmailProvider]] = Seq[ThriftStructField[EmailProvider]](
    new ThriftStructField[EmailProvider](
      NameField,
      Some(NameFieldManifest),
      classOf[EmailProvider]) {
        override def getValue[R](struct: EmailProvider): R = struct.name.asInstanceOf[R]
    },
    new ThriftStructField[EmailProvider](
      ListIdField,
      Some(ListIdFieldManifest),
      classOf[EmailProvider]) {
        override def getValue[R](struct: EmailProvider): R = struct.listId.asInstanceOf[R]
    }
  )

  override lazy val metaData: ThriftStructMetaData[EmailProvider] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: EmailProvider): Unit = {
    if (_item.name == null) throw new TProtocolException("Required field name cannot be null")
    if (_item.listId == null) throw new TProtocolException("Required field listId cannot be null")
  }

  /**
   * Collects the missing required fields and field issues of a new instance.
   */
  def validateNewInstance(item: EmailProvider): Seq[Issue] = {
    val buf = ListBuffer.empty[Issue]

    // Issues are collected rather than thrown, and validateField still runs on a null value.
    if (item.name == null)
      // Indexes 0 and 1 rely on fieldInfos keeping name first and listId second.
      buf += new MissingRequiredField(fieldInfos.apply(0))
    buf ++= validateField(item.name)
    if (item.listId == null)
      buf += new MissingRequiredField(fieldInfos.apply(1))
    buf ++= validateField(item.listId)
    buf.toList
  }

  /**
   * Validates the field values against their annotations.
   */
  def validateInstanceValue(item: EmailProvider): Set[ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]
    violations ++= validateFieldValue("name", item.name, fieldInfos.apply(0).fieldAnnotations, None)
    violations ++= validateFieldValue("listId", item.listId, fieldInfos.apply(1).fieldAnnotations, None)
    violations.toSet
  }

  def withoutPassthroughFields(original: EmailProvider): EmailProvider =
    new Immutable(
      name =
        {
          val field = original.name
          field
        },
      listId =
        {
          val field = original.listId
          field
        }
    )

  /**
   * Uses each field's declared default ("exact-target", "empty") rather than null, so it passes
   * validate.
   */
  lazy val unsafeEmpty: EmailProvider = {
    val name: String = "exact-target"
    val listId: String = "empty"

    new Immutable(
      name,
      listId,
      TProtocols.NoPassthroughFields
    )
  }

  def newBuilder(): StructBuilder[EmailProvider] = new EmailProviderStructBuilder(_root_.scala.None, fieldTypes)

  override def encode(_item: EmailProvider, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  override def decode(_iprot: TProtocol): EmailProvider =
    _iprot match {
      // Lazy decoding needs LazyTProtocol's buffer and offsets; every other protocol decodes
      // eagerly.
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  /**
   * Forces eager decoding even when given a LazyTProtocol.
   */
  private[thrift] def eagerDecode(_iprot: TProtocol): EmailProvider = {
    decodeInternal(_iprot, false)
  }

  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): EmailProvider = {
    var nameOffset: Int = -1
    var name: String = "exact-target"
    var _got_name = false
    var listIdOffset: Int = -1
    var listId: String = null
    var _got_listId = false
    // Stays null until the first unknown field id, so structs with only known fields allocate no
    // builder. The null is mapped to NoPassthroughFields below.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // Captured before readStructBegin so that the raw span written back by LazyImmutable covers
    // the whole struct, from its start to the offset after readStructEnd.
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
            TProtocols.validateFieldType(TType.STRING, _fieldType, "name")
            if (lazily)
              nameOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              name = _iprot.readString()
            _got_name = true
          case 2 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "listId")
            if (lazily)
              listIdOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              listId = _iprot.readString()
            _got_listId = true
          case _ =>
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Checked only after STOP, so fields may arrive in any order. If an id repeats, the later
    // value overwrites the earlier one.
    if (!_got_name) TProtocols.throwMissingRequiredField("EmailProvider", "name")
    if (!_got_listId) TProtocols.throwMissingRequiredField("EmailProvider", "listId")

    val _passthroughFieldsResult =
      if (_passthroughFields eq null) TProtocols.NoPassthroughFields
      else _passthroughFields.result()
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        nameOffset,
        listIdOffset,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        name,
        listId,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * listId has no default, so callers must always supply it. The passthrough map starts empty.
   */
  def apply(
    name: String = "exact-target",
    listId: String
  ): EmailProvider =
    new Immutable(
      name,
      listId
    )

  def unapply(_item: EmailProvider): _root_.scala.Option[_root_.scala.Tuple2[String, String]] = _root_.scala.Some(_item.toTuple)


  object Immutable extends ThriftStructCodec3[EmailProvider] with java.io.Serializable {
    override def encode(_item: EmailProvider, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): EmailProvider = EmailProvider.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[EmailProvider] = EmailProvider.metaData
  }

  /**
   * The default read-only implementation of EmailProvider.  You typically should not need to
   * directly reference this class; instead, use the EmailProvider.apply method to construct
   * new instances.
   */
  class Immutable(
      val name: String,
      val listId: String,
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends EmailProvider {
    def this(
      name: String = "exact-target",
      listId: String
    ) = this(
      name,
      listId,
      Map.empty
    )
  }

  /**
   * This Immutable mixes in qualified sub-objects that can be lazily
   * decoded directly from the input protocol. The sub-objects are not
   * decoded until they are needed.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      nameOffset: Int,
      listIdOffset: Int,
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends EmailProvider {

    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        // Raw bytes are copied only when the output is also a LazyTProtocol; any other protocol
        // re-encodes field by field through the trait's write, which validates first.
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * An offset of -1 means the field was not seen on the wire. decodeInternal throws before
     * building LazyImmutable when either field is missing, so from that path both offsets are set.
     */
    lazy val name: String =
      if (nameOffset == -1)
        "exact-target"
      else {
        // Decoded on first access and cached by the lazy val, so untouched fields cost nothing
        // after decode.
        _proto.decodeString(_buf, nameOffset)
      }
    lazy val listId: String =
      if (listIdOffset == -1)
        null
      else {
        _proto.decodeString(_buf, listIdOffset)
      }

    /**
     * Override the super hash code to make it a lazy val rather than def.
     *
     * Calculating the hash code can be expensive, caching it where possible
     * can provide significant performance wins. (Key in a hash map for instance).
     * Usually not safe since the normal constructor will accept a mutable map or
     * set as an arg
     * Here however we control how the object is generated, so we are guaranteed
     * the hash code will change iff the object is altered.
     */
    override lazy val hashCode: Int = super.hashCode
  }

}

trait EmailProvider
  extends ThriftStruct
  with scala.Product2[String, String]
  with ValidatingThriftStruct[EmailProvider]
  with java.io.Serializable {
  import EmailProvider._

  def name: String
  def listId: String

  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty
  /**
   * _1 and _2 feed productIterator, which drives equals, hashCode and toString.
   */
  def _1 = name
  def _2 = listId

  def toTuple: _root_.scala.Tuple2[String, String] = _root_.scala.Tuple2[String, String](
    name,
    listId
  )

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A passthrough entry for the id wins over the known field with the same id.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (name ne null) {
              _oprot.writeString(name)
              _root_.scala.Some(EmailProvider.NameField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (listId ne null) {
              _oprot.writeString(listId)
              _root_.scala.Some(EmailProvider.ListIdField)
            } else {
              _root_.scala.None
            }
          case _ => _root_.scala.None
        }
      if (_fieldOpt.isDefined) {
        _root_.scala.Some(new TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray)))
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
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown and passthrough fields are enabled, then the blob will be stored in
   * _passthroughFields.
   */
  def setField(_blob: TFieldBlob): EmailProvider = {
    var name: String = this.name
    var listId: String = this.listId
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        name = _iprot.readString()
      case 2 =>
        listId = _iprot.readString()
      // Known ids are decoded into their field. Any other id is kept as the blob itself and is
      // written back out by finishWritingStruct.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    // The result is always an eager Immutable, even when this instance was lazily decoded.
    new Immutable(
      name,
      listId,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): EmailProvider = {
    var name: String = this.name
    var listId: String = this.listId

    _fieldId match {
      case 1 =>
        // Unsetting name restores its default, but unsetting listId leaves null, so write or
        // validate on the result throws until listId is set again.
        name = "exact-target"
      case 2 =>
        listId = null
      case _ =>
    }
    new Immutable(
      name,
      listId,
      _passthroughFields - _fieldId
    )
  }

  def unsetName: EmailProvider = unsetField(1)

  def unsetListId: EmailProvider = unsetField(2)


  override def write(_oprot: TProtocol): Unit = {
    // Throws before writeStructBegin if either field is null, so nothing is written for an invalid
    // instance.
    EmailProvider.validate(this)
    _oprot.writeStructBegin(Struct)
    if (name ne null) {
      _oprot.writeFieldBegin(NameField)
      _oprot.writeString(name)
      _oprot.writeFieldEnd()
    }
    if (listId ne null) {
      _oprot.writeFieldBegin(ListIdField)
      _oprot.writeString(listId)
      _oprot.writeFieldEnd()
    }
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  def copy(
    name: String = this.name,
    listId: String = this.listId,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): EmailProvider =
    new Immutable(
      name,
      listId,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[EmailProvider]

  /**
   * Compares decoded values in product order, so a lazy and an eager instance holding the same
   * values and passthrough map are equal.
   */
  private[this] def _equals(other: EmailProvider): Boolean =
    productArity == other.productArity &&
    productIterator.sameElements(other.productIterator) &&
    _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
    _equals(other.asInstanceOf[EmailProvider])

  /**
   * Hashes only name and listId through the product. This stays consistent with equals, since
   * equal instances have equal products.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "EmailProvider"

  def _codec: ValidatingThriftStructCodec3[EmailProvider] = EmailProvider

  def newBuilder(): StructBuilder[EmailProvider] = new EmailProviderStructBuilder(_root_.scala.Some(this), fieldTypes)
}

private[thrift] class EmailProviderStructBuilder(instance: Option[EmailProvider], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[EmailProvider](fieldTypes) {

  import EmailProvider._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: EmailProvider = instance.getOrElse(unsafeEmpty)

  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  def build(): EmailProvider =
    new Immutable(
      fieldOr(0, _struct.name),
      fieldOr(1, _struct.listId),
      _struct._passthroughFields
    )
}
