package com.gu.contentatom.thrift.atom.emailsignup

import com.twitter.scrooge.{
  LazyTProtocol, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField, ThriftStructFieldInfo, ThriftStructMetaData, StructBuilder, StructBuilderFactory, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.io.Buf

import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}


object EmailSignUpAtom extends ValidatingThriftStructCodec3[EmailSignUpAtom] with StructBuilderFactory[EmailSignUpAtom] with Serializable {
  val Struct = new TStruct("EmailSignUpAtom")
  val EmailListNameField = new TField("emailListName", TType.STRING, 1)
  val EmailListNameFieldManifest = implicitly[Manifest[String]]
  val FormTitleField = new TField("formTitle", TType.STRING, 2)
  val FormTitleFieldManifest = implicitly[Manifest[String]]
  val FormDescriptionField = new TField("formDescription", TType.STRING, 3)
  val FormDescriptionFieldManifest = implicitly[Manifest[String]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      EmailListNameField,
      false,
      true,
      EmailListNameFieldManifest,
      None,
      None,
      Map.empty,
      Map.empty,
      None, Option("empty")
    ),
    new ThriftStructFieldInfo(
      FormTitleField,
      false,
      true,
      FormTitleFieldManifest,
      None,
      None,
      Map.empty,
      Map.empty,
      None, Option("empty")
    ),
    new ThriftStructFieldInfo(
      FormDescriptionField,
      true,
      false,
      FormDescriptionFieldManifest,
      None,
      None,
      Map.empty,
      Map.empty,
      None, Option("empty")
    )
  )

  val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  /**
   * Indexed by field position for the struct builder. Only formDescription, the optional field, is
   * wrapped in Option.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[String],
    classTag[String],
    classTag[Option[String]]
  )

  private[this] val structFields: Seq[ThriftStructField[EmailSignUpAtom]] = Seq[ThriftStructField[EmailSignUpAtom]](
    new ThriftStructField[EmailSignUpAtom](
      EmailListNameField,
      _root_.scala.Some(EmailListNameFieldManifest),
      classOf[EmailSignUpAtom]) {
        def getValue[R](struct: EmailSignUpAtom): R = struct.emailListName.asInstanceOf[R]
    },
    new ThriftStructField[EmailSignUpAtom](
      FormTitleField,
      _root_.scala.Some(FormTitleFieldManifest),
      classOf[EmailSignUpAtom]) {
        def getValue[R](struct: EmailSignUpAtom): R = struct.formTitle.asInstanceOf[R]
    },
    new ThriftStructField[EmailSignUpAtom](
      FormDescriptionField,
      _root_.scala.Some(FormDescriptionFieldManifest),
      classOf[EmailSignUpAtom]) {
        def getValue[R](struct: EmailSignUpAtom): R = struct.formDescription.asInstanceOf[R]
    }
  )

  override lazy val metaData: ThriftStructMetaData[EmailSignUpAtom] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that the struct is a valid as a new instance. If there are any missing required or
   * construction required fields, return a non-empty list.
   */
  def validateNewInstance(item: EmailSignUpAtom): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    // An empty result means the instance is valid. A null field gets both a MissingRequiredField
    // issue and whatever validateField reports for it.
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]

    if (item.emailListName == null) {
      buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(0))
    }
    buf ++= validateField(item.emailListName)
    if (item.formTitle == null) {
      buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(1))
    }
    buf ++= validateField(item.formTitle)

    buf ++= validateField(item.formDescription)
    buf.toList
  }

  /**
   * Checks that the required fields are set and throws a TProtocolException if one is null.
   */
  def validate(_item: EmailSignUpAtom): _root_.scala.Unit = {
    // Only the first missing field is reported; emailListName is checked before formTitle.
    if (_item.emailListName == null) throw new TProtocolException("Required field emailListName cannot be null")
    if (_item.formTitle == null) throw new TProtocolException("Required field formTitle cannot be null")
  }

  /**
   * Checks the field values of instances of EmailSignUpAtom against their field annotations
   * and returns the violations found.
   */
  def validateInstanceValue(item: EmailSignUpAtom): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
  val violations = scala.collection.mutable.Set.empty[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]
    // Field annotations are looked up by position in fieldInfos, so that list must stay in id
    // order 1, 2, 3.
    violations ++= validateFieldValue("emailListName", item.emailListName, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("formTitle", item.formTitle, fieldInfos(1).fieldAnnotations, None)
    violations ++= validateFieldValue("formDescription", item.formDescription, fieldInfos(2).fieldAnnotations, None)
  violations.toSet
  }

  /**
   * Reading each field forces decoding of lazy strings. The three-argument constructor drops all
   * passthrough fields.
   */
  def withoutPassthroughFields(original: EmailSignUpAtom): EmailSignUpAtom =
    new Immutable(
      emailListName =
        {
          val field = original.emailListName
          field
        },
      formTitle =
        {
          val field = original.formTitle
          field
        },
      formDescription =
        {
          val field = original.formDescription
          field
        }
    )

  lazy val unsafeEmpty: EmailSignUpAtom = {
    // The placeholder strings are non-null so the instance passes validate. formDescription is
    // left unset.
    val emailListName: String = "empty"
    val formTitle: String = "empty"
    val formDescription: Option[String] = None

    new Immutable(
      emailListName,
      formTitle,
      formDescription,
      TProtocols.NoPassthroughFields
    )
  }

  def newBuilder(): StructBuilder[EmailSignUpAtom] = new EmailSignUpAtomStructBuilder(None, fieldTypes)

  override def encode(_item: EmailSignUpAtom, _oproto: TProtocol): Unit = { _item.write(_oproto) }

  override def decode(_iprot: TProtocol): EmailSignUpAtom =
    _iprot match {
      // The protocol's runtime type alone decides between lazy and eager decoding.
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  /**
   * Decodes eagerly even when given a LazyTProtocol, so the result never holds a reference to that
   * protocol's buffer.
   */
  private[emailsignup] def eagerDecode(_iprot: TProtocol): EmailSignUpAtom = {
    decodeInternal(_iprot, false)
  }

  // When decoding lazily, strings are kept as offsets into the protocol's buffer.
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): EmailSignUpAtom = {
    // An offset of -1 means the field never appeared on the wire. LazyImmutable turns it into
    // null, or None for formDescription.
    var emailListNameOffset: Int = -1
    var emailListName: String = null
    var _got_emailListName = false
    var formTitleOffset: Int = -1
    var formTitle: String = null
    var _got_formTitle = false
    var formDescriptionOffset: Int = -1
    var formDescription: Option[String] = None
    // Stays null until the first unknown field id arrives, so structs with no unknown fields never
    // allocate a builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin so that the start and end offsets span the whole encoded
    // struct. LazyImmutable.write copies exactly that range.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    do {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            // Rejects a field whose wire type is not STRING before any bytes of it are read as a
            // string.
            TProtocols.validateFieldType(TType.STRING, _fieldType, "emailListName")
            if (lazily)
              emailListNameOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              emailListName = _iprot.readString()
            _got_emailListName = true
          case 2 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "formTitle")
            if (lazily)
              formTitleOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              formTitle = _iprot.readString()
            _got_formTitle = true
          case 3 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "formDescription")
            if (lazily)
              formDescriptionOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              formDescription = Some(_iprot.readString())
          case _ =>
            // Unknown ids are kept as raw blobs instead of being dropped, so re-encoding preserves
            // fields from newer schemas.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    } while (!_done)
    _iprot.readStructEnd()

    // Required-field checks run only after the whole struct is consumed, so the protocol is left
    // positioned past the struct's end even when this throws.
    if (!_got_emailListName) TProtocols.throwMissingRequiredField("EmailSignUpAtom", "emailListName")
    if (!_got_formTitle) TProtocols.throwMissingRequiredField("EmailSignUpAtom", "formTitle")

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
        emailListNameOffset,
        formTitleOffset,
        formDescriptionOffset,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        emailListName,
        formTitle,
        formDescription,
        _passthroughFieldsResult
      )
    }
  }

  def apply(
    emailListName: String,
    formTitle: String,
    formDescription: Option[String] = None
  ): EmailSignUpAtom =
    // Instances built here carry an empty passthrough map.
    new Immutable(
      emailListName,
      formTitle,
      formDescription
    )

  def unapply(_item: EmailSignUpAtom): _root_.scala.Option[scala.Tuple3[String, String, Option[String]]] = _root_.scala.Some[scala.Tuple3[String, String, Option[String]]](_item.toTuple)


  object Immutable extends ThriftStructCodec3[EmailSignUpAtom] with Serializable {
    override def encode(_item: EmailSignUpAtom, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    /**
     * Delegates to the companion so the lazy-or-eager choice still applies.
     */
    override def decode(_iprot: TProtocol): EmailSignUpAtom = EmailSignUpAtom.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[EmailSignUpAtom] = EmailSignUpAtom.metaData
  }

  /**
   * The default read-only implementation of EmailSignUpAtom.  You typically should not need to
   * directly reference this class; consider using the EmailSignUpAtom.apply
   * factory method instead.
   */
  class Immutable(
    val emailListName: String,
    val formTitle: String,
    val formDescription: Option[String],
    override val _passthroughFields: immutable$Map[Short, TFieldBlob])
  extends EmailSignUpAtom {
    def this(
      emailListName: String,
      formTitle: String,
      formDescription: Option[String] = None
    ) = this(
      emailListName,
      formTitle,
      formDescription,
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
      emailListNameOffset: Int,
      formTitleOffset: Int,
      formDescriptionOffset: Int,
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
  extends EmailSignUpAtom {

    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        // Re-emits the exact bytes this struct was decoded from, unknown fields included, without
        // re-encoding. This holds only when the target is also a LazyTProtocol. Validation is
        // skipped on this path, and a non-lazy target falls back to the normal field-by-field
        // write.
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    lazy val emailListName: String =
      if (emailListNameOffset == -1)
        null
      else {
        _proto.decodeString(_buf, emailListNameOffset)
      }
    lazy val formTitle: String =
      if (formTitleOffset == -1)
        null
      else {
        _proto.decodeString(_buf, formTitleOffset)
      }
    lazy val formDescription: Option[String] =
      if (formDescriptionOffset == -1)
        None
      else {
        Some(_proto.decodeString(_buf, formDescriptionOffset))
      }

    /**
     * Override the super hash code to make it a lazy val rather than def.
     * The fields of this class are only set from serialized data, so caching the hash code is safe.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

/**
 * Prefer the companion object's EmailSignUpAtom.apply for immutable instances.
 */
trait EmailSignUpAtom
  extends ThriftStruct
  with scala.Product3[String, String, Option[String]]
  with ValidatingThriftStruct[EmailSignUpAtom]
  with java.io.Serializable
{
  import EmailSignUpAtom._

  def emailListName: String
  def formTitle: String
  def formDescription: Option[String]

  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty
  def _1: String = emailListName
  def _2: String = formTitle
  def _3: Option[String] = formDescription

  def toTuple: _root_.scala.Tuple3[String, String, Option[String]] =
    _root_.scala.Tuple3[String, String, Option[String]](
      emailListName,
      formTitle,
      formDescription
    )

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A passthrough entry with the same id wins over the known field's current value.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)

      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            // A null required field or a None formDescription yields None, so callers cannot tell
            // "unset" from "unknown id".
            if (emailListName ne null) {
              _oprot.writeString(emailListName)
              _root_.scala.Some(EmailSignUpAtom.EmailListNameField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (formTitle ne null) {
              _oprot.writeString(formTitle)
              _root_.scala.Some(EmailSignUpAtom.FormTitleField)
            } else {
              _root_.scala.None
            }
          case 3 =>
            if (formDescription.isDefined) {
              _oprot.writeString(formDescription.get)
              _root_.scala.Some(EmailSignUpAtom.FormDescriptionField)
            } else {
              _root_.scala.None
            }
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
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob()` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): EmailSignUpAtom = {
    var emailListName: String = this.emailListName
    var formTitle: String = this.formTitle
    var formDescription: Option[String] = this.formDescription
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    // A known id replaces that field and leaves the passthrough map untouched. Any other id is
    // added to the map, replacing an earlier blob with the same id. The receiver is never
    // modified.
    _blob.id match {
      case 1 =>
        emailListName = _iprot.readString()
      case 2 =>
        formTitle = _iprot.readString()
      case 3 =>
        formDescription = Some(_iprot.readString())
      case _ =>
        _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      emailListName,
      formTitle,
      formDescription,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): EmailSignUpAtom = {
    var emailListName: String = this.emailListName
    var formTitle: String = this.formTitle
    var formDescription: Option[String] = this.formDescription

    _fieldId match {
      case 1 =>
        // Required fields have no default here, so unsetting one leaves null. The result then
        // throws from validate when written.
        emailListName = null
      case 2 =>
        formTitle = null
      case 3 =>
        formDescription = None
      case _ =>
    }
    new Immutable(
      emailListName,
      formTitle,
      formDescription,
      _passthroughFields - _fieldId
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetEmailListName: EmailSignUpAtom = unsetField(1)

  def unsetFormTitle: EmailSignUpAtom = unsetField(2)

  def unsetFormDescription: EmailSignUpAtom = unsetField(3)


  override def write(_oprot: TProtocol): Unit = {
    // Runs before anything is written, so a null required field throws without leaving a
    // half-written struct in the protocol.
    EmailSignUpAtom.validate(this)
    _oprot.writeStructBegin(Struct)
    if (emailListName ne null) {
      _oprot.writeFieldBegin(EmailListNameField)
      _oprot.writeString(emailListName)
      _oprot.writeFieldEnd()
    }
    if (formTitle ne null) {
      _oprot.writeFieldBegin(FormTitleField)
      _oprot.writeString(formTitle)
      _oprot.writeFieldEnd()
    }
    if (formDescription.isDefined) {
      _oprot.writeFieldBegin(FormDescriptionField)
      _oprot.writeString(formDescription.get)
      _oprot.writeFieldEnd()
    }
    // Passthrough fields are written after the known fields, so their ids come after 1 to 3 on the
    // wire.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  def copy(
    emailListName: String = this.emailListName,
    formTitle: String = this.formTitle,
    formDescription: Option[String] = this.formDescription,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): EmailSignUpAtom =
    // Passthrough fields carry over unless replaced. A LazyImmutable becomes an eager Immutable,
    // so later writes re-encode instead of copying raw bytes.
    new Immutable(
      emailListName,
      formTitle,
      formDescription,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[EmailSignUpAtom]

  private[this] def _equals(other: EmailSignUpAtom): Boolean =
    // Compares field values and passthrough fields but not the implementation class. A lazily
    // decoded and an eager instance with the same contents are therefore equal.
    this.productArity == other.productArity &&
      this.productIterator.sameElements(other.productIterator) &&
      this._passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[EmailSignUpAtom])

  override def hashCode(): Int = {
    // The hash covers the product fields only, not passthrough fields. That stays consistent with
    // equals, since equal instances have equal fields.
    _root_.scala.runtime.ScalaRunTime._hashCode(this)
  }

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "EmailSignUpAtom"

  def _codec: ValidatingThriftStructCodec3[EmailSignUpAtom] = EmailSignUpAtom

  def newBuilder(): StructBuilder[EmailSignUpAtom] =
    // Seeds the builder with this instance's current values.
    new EmailSignUpAtomStructBuilder(Some(this), fieldTypes)

}

private[emailsignup] class EmailSignUpAtomStructBuilder(instance: Option[EmailSignUpAtom], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[EmailSignUpAtom](fieldTypes) {

  import EmailSignUpAtom._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: EmailSignUpAtom = instance.getOrElse(unsafeEmpty)

  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  def build(): EmailSignUpAtom =
    new Immutable(
      fieldOr(0, _struct.emailListName),
      fieldOr(1, _struct.formTitle),
      fieldOr(2, _struct.formDescription),
      _struct._passthroughFields
    )
}
