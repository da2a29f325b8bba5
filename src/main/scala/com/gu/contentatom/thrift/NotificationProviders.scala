/*
 * Models a Thrift struct with one optional field, email (id 1, a nested EmailProvider struct), and
 * converts it to and from Thrift protocols. Decoding keeps any field id other than 1 as a raw blob
 * in a passthrough map, and writing emits that map again, so unknown fields survive a read and
 * write round trip. When the input protocol is a LazyTProtocol, decoding returns a variant that
 * remembers its source byte range and copies those bytes verbatim when written to another
 * LazyTProtocol. Instances are immutable: the copy, setField, unsetField and builder methods each
 * return a new Immutable. That new Immutable carries over the email value and passthrough map that
 * the change did not touch.
 */
package com.gu.contentatom.thrift

import com.twitter.io.Buf
import com.twitter.scrooge.{
  StructBuilder,
  StructBuilderFactory,
  ThriftStructCodec3,
  ThriftStructField,
  ThriftStructFieldInfo,
  LazyTProtocol,
  TFieldBlob, ThriftStruct, ThriftStructMetaData,
  ValidatingThriftStruct,
  ValidatingThriftStructCodec3}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.mutable.Builder
import scala.reflect.ClassTag


/**
 * Companion codec that decode, Immutable.decode, setField and the builders all go through; it owns
 * the wire descriptors, metadata and validation entry points.
 */
object NotificationProviders extends ValidatingThriftStructCodec3[NotificationProviders] with StructBuilderFactory[NotificationProviders] {
  val Struct = new TStruct("NotificationProviders")
  /**
   * Wire identity of email: name "email", type STRUCT, id 1. The decode, getFieldBlob, setField
   * and unsetField matches all key on this id 1.
   */
  val EmailField = new TField("email", TType.STRUCT, 1)
  val EmailFieldManifest = manifest[EmailProvider]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[com.twitter.scrooge.ThriftStructFieldInfo] = scala.List[com.twitter.scrooge.ThriftStructFieldInfo](
    new com.twitter.scrooge.ThriftStructFieldInfo(
      EmailField,
      true,
      false,
      EmailFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map[String, String](),
      Map[String, String](),
      _root_.scala.None,
      _root_.scala.Option(EmailProvider.unsafeEmpty)
    )
  )

  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  // Runtime types of the fields, in declaration order, used by the struct builders.
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    scala.reflect.classTag[Option[EmailProvider]]
  )

  /**
   * Reflective accessor list for metaData; position 0 lines up with fieldInfos(0) and
   * fieldTypes(0).
   */
  private[this] val structFields: Seq[ThriftStructField[NotificationProviders]] = Seq[ThriftStructField[NotificationProviders]](
    new ThriftStructField[NotificationProviders](
      EmailField,
      _root_.scala.Some(EmailFieldManifest),
      classOf[NotificationProviders]) {
        // Returns the Option itself, not its contents, so R is expected to be
        // Option[EmailProvider].
        def getValue[R](struct: NotificationProviders): R = struct.email.asInstanceOf[R]
    }
  )

  override lazy val metaData: ThriftStructMetaData[NotificationProviders] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: NotificationProviders): Unit = {
  }

  /**
   * Collects issues from validateField on the email Option into a list; an empty list means
   * nothing was reported.
   */
  override def validateNewInstance(item: NotificationProviders): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    buf ++= validateField(item.email)
    buf.toList
  }

  /**
   * Passes fieldInfos(0).fieldAnnotations, which is the empty map built above, so only the email
   * value itself drives the result.
   */
  override def validateInstanceValue(item: NotificationProviders): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]
    violations ++= validateFieldValue("email", item.email, fieldInfos(0).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * Rebuilds the struct with an empty passthrough map and recurses into EmailProvider, so unknown
   * fields are dropped at both levels; a None email stays None.
   */
  def withoutPassthroughFields(
    original: NotificationProviders
  ): NotificationProviders =
    new Immutable(
      email =
        {
          val field = original.email
          field.map { field =>
            EmailProvider.withoutPassthroughFields(field)
          }
        }
    )

  /**
   * Unset-everything instance that the builder falls back on when it has no source instance.
   */
  lazy val unsafeEmpty: NotificationProviders = new Immutable(email = None, _passthroughFields = com.twitter.scrooge.internal.TProtocols.NoPassthroughFields)

  def newBuilder(): StructBuilder[NotificationProviders] = new NotificationProvidersStructBuilder(_root_.scala.None, fieldTypes)

  override def encode(_item: NotificationProviders, _oproto: org.apache.thrift.protocol.TProtocol): Unit = { _item.write(_oproto) }

  /**
   * Chooses lazy decoding by the runtime type of the protocol; any other protocol is decoded
   * eagerly into a plain Immutable.
   */
  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): NotificationProviders = {
    if (_iprot.isInstanceOf[LazyTProtocol]) decodeInternal(_iprot, true)
    else decodeInternal(_iprot, false)
  }

  private[thrift] def eagerDecode(_iprot: TProtocol): NotificationProviders = {
    decodeInternal(_iprot, false)
  }

  /**
   * Reads fields until STOP in whatever order they arrive, so a repeated id 1 leaves the last
   * value. Example: input of email then an i32 at id 7 gives Immutable(Some(email), Map(7 ->
   * blob)).
   */
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): NotificationProviders = {
    var email: Option[EmailProvider] = None
    // Stays null until the first unknown field, so no builder is allocated when every field is
    // known.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // Records the offset before readStructBegin so the saved range covers the whole struct; -1
    // marks the eager case, where it is never read.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    do {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => // email
            // Checks that id 1 arrived with wire type STRUCT before decoding it as an
            // EmailProvider.
            com.twitter.scrooge.internal.TProtocols.validateFieldType(TType.STRUCT, _fieldType, "email")
            email = Some(EmailProvider.decode(_iprot))
          case _ =>
            // Any other id is read into a blob and added to the builder, which
            // readPassthroughField returns; that result is reassigned because the builder starts
            // out null.
            _passthroughFields = com.twitter.scrooge.internal.TProtocols.readPassthroughField(
              _iprot,
              _field,
              _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    } while (!_done)
    _iprot.readStructEnd()

    // Uses the shared empty map when no unknown field was seen.
    val _passthroughFieldsResult =
      if (_passthroughFields eq null)
        com.twitter.scrooge.internal.TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      // The end offset is read after readStructEnd, so the kept range runs from struct begin
      // through its STOP.
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        email,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        email,
        _passthroughFieldsResult
      )
    }
  }

  def apply(
    email: Option[EmailProvider] = None
  ): NotificationProviders =
    new Immutable(
      email
    )

  /**
   * Always Some, so pattern matching on NotificationProviders never fails; the extracted value is
   * the email Option.
   */
  def unapply(_item: NotificationProviders): _root_.scala.Option[_root_.scala.Option[EmailProvider]] = _root_.scala.Some(_item.email)


  /**
   * Codec object for the Immutable class that defers every operation to the companion.
   */
  object Immutable extends ThriftStructCodec3[NotificationProviders] {
    override def encode(_item: NotificationProviders, _oproto: org.apache.thrift.protocol.TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: org.apache.thrift.protocol.TProtocol): NotificationProviders = NotificationProviders.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[NotificationProviders] = NotificationProviders.metaData
  }

  /**
   * The default read-only implementation of NotificationProviders.  You typically should not need to
   * directly reference this class; instead, use the NotificationProviders.apply method to construct
   * new instances.
   */
  class Immutable(
      val email: Option[EmailProvider],
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends NotificationProviders {
    /**
     * Convenience constructor that apply uses; it starts with no passthrough fields.
     */
    def this(
      email: Option[EmailProvider] = None
    ) = this(
      email,
      Map.empty[Short, TFieldBlob]
    )
  }

  /**
   * Instance decoded from a LazyTProtocol.  It keeps the underlying byte range so that
   * writing to another LazyTProtocol copies the original encoding.
   */
  private[this] class LazyImmutable(
      private[this] val _proto: LazyTProtocol,
      private[this] val _buf: Array[Byte],
      private[this] val _start_offset: Int,
      private[this] val _end_offset: Int,
      val email: Option[EmailProvider],
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends NotificationProviders {

    /**
     * Copies the saved bytes only for a LazyTProtocol target; for any other protocol it re-encodes
     * from fields through the trait's write.
     */
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      if (_oprot.isInstanceOf[LazyTProtocol]) {
        _oprot.asInstanceOf[LazyTProtocol].writeRaw(_buf, _start_offset, _end_offset - _start_offset)
      } else {
        super.write(_oprot)
      }
    }

    /**
     * Caches the product hash, since the fields of this instance never change.
     */
    override lazy val hashCode: Int = super.hashCode
  }

}

trait NotificationProviders
  extends ThriftStruct
  with scala.Product1[Option[EmailProvider]]
  with ValidatingThriftStruct[NotificationProviders]
  with java.io.Serializable
{
  import NotificationProviders._

  def email: Option[EmailProvider]

  /**
   * Default for instances that do not override it; decoded, copied and set instances pass their
   * own map.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty[Short, TFieldBlob]

  def _1 = email

  /**
   * Gets a field value encoded as a binary blob.  If the field is set to a
   * value that cannot be encoded, undefined behavior will result.
   * @param _fieldId The id of the field to fetch
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A passthrough entry wins over the known field, so unknown ids come back exactly as they were
    // read.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined)
    passedthroughValue
    else {
      // Encodes only the field value with the compact protocol; the header is the TField returned
      // beside it. Example: id 1 with email None gives None.
      val _buff = new org.apache.thrift.transport.TMemoryBuffer(32)
      val _oprot = new org.apache.thrift.protocol.TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
        case 1 =>
          if(email.isDefined) {
            email.get.write(_oprot)
            Some(NotificationProviders.EmailField)
          } else {
            None
          }
        case _ => None
      }
      if (_fieldOpt.isDefined) {
        _root_.scala.Some(TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray)))
      } else {
        _root_.scala.None
      }
    }

  }

  /**
   * Collects TFieldBlobs for the given field ids.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    // Ids with no blob are skipped, so the map may have fewer keys than ids given.
    ids.flatMap { id => getFieldBlob(id).map { id -> _ } }.toMap

  /**
   * Sets a field using a TFieldBlob. Any set field will be overridden.
   * @param _blob the FieldBlob for the field to be set.
   */
  def setField(_blob: TFieldBlob): NotificationProviders = {
    // Starts from the current values so that fields the blob does not name are kept.
    var email: Option[EmailProvider] = this.email
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        email = Some(EmailProvider.decode(_iprot))
      // An unknown id adds or replaces that id's passthrough blob.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      email,
      _passthroughFields
    )
  }

  /**
   * If the specified field is set, returns it to its unset state.
   * @param _fieldId the id of the field to be cleared.
   */
  def unsetField(_fieldId: Short): NotificationProviders = {
    var email: Option[EmailProvider] = this.email

    _fieldId match {
      case 1 => email = None
      case _ =>
    }
    // The id is removed from the passthrough map for every id, so clearing an unknown id drops its
    // blob while email stays as it was.
    new Immutable(
      email,
      _passthroughFields - _fieldId
    )
  }

  /**
   * If the email field is set, returns it to its unset state.
   */
  def unsetEmail: NotificationProviders = unsetField(1)


  /**
   * Runs validate first, then writes email only when defined; None puts nothing on the wire for id
   * 1.
   */
  override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    validate(this)
    _oprot.writeStructBegin(Struct)
    if (email.isDefined) {
      _oprot.writeFieldBegin(EmailField)
      email.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    // Hands the passthrough map to finishWritingStruct, which closes the struct; this is how
    // unknown fields decoded earlier reach the output.
    com.twitter.scrooge.internal.TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Both parameters default to the current values; the result is always a plain Immutable, even
   * when copied from a lazy instance.
   */
  def copy(
    email: Option[EmailProvider] = this.email,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): NotificationProviders =
    new Immutable(
      email,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[NotificationProviders]

  /**
   * Compares the email product element and the passthrough maps, so equal emails with different
   * unknown fields are unequal; hashCode below covers only the product element, which keeps equal
   * instances hashing alike.
   */
  private[this] def _equals(other: NotificationProviders): Boolean =
    this.productArity == other.productArity &&
      this.productIterator.sameElements(other.productIterator) &&
      this._passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[NotificationProviders])

  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "NotificationProviders"

  def _codec: ValidatingThriftStructCodec3[NotificationProviders] = NotificationProviders

  /**
   * Seeds the builder with this instance, so unset positions and the passthrough map come from it.
   */
  def newBuilder(): StructBuilder[NotificationProviders] = new NotificationProvidersStructBuilder(_root_.scala.Some(this), fieldTypes)
}

private[thrift] class NotificationProvidersStructBuilder(instance: Option[NotificationProviders], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[NotificationProviders](fieldTypes) {

  import NotificationProviders._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: NotificationProviders = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot in fieldArray means position was not set, so the caller's fallback is used; any
   * other slot is cast to A.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Position 0 is email; the passthrough map is always taken from the seed struct and is never set
   * through the builder.
   */
  def build(): NotificationProviders =
    new Immutable(
      fieldOr(0, _struct.email),
      _struct._passthroughFields
    )
}
