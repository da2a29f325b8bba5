/*
 * Defines a Thrift struct holding a required email and optional first and last names, together
 * with the codec that reads, writes and validates it. Decoding walks the fields by id until STOP.
 * From a LazyTProtocol it records only string offsets and builds LazyImmutable, which decodes each
 * string on first access; from any other protocol it reads the strings at once into Immutable.
 * Unknown field ids are kept as passthrough blobs and written again after the known fields, so
 * they survive a round trip. The User trait supplies writing, per-field blobs, copying and
 * equality over three abstract accessors, and UserStructBuilder builds a struct by position on top
 * of an existing instance or unsafeEmpty.
 */
package com.gu.contentatom.thrift

import com.twitter.io.Buf
import com.twitter.scrooge.{
  ThriftStructCodec3, ThriftStruct,
  TFieldBlob, ThriftStructMetaData, StructBuilder, StructBuilderFactory,
  LazyTProtocol, ValidatingThriftStruct, ValidatingThriftStructCodec3
}
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => ImmutableMap}
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}

object User extends ValidatingThriftStructCodec3[User] with StructBuilderFactory[User] with Serializable {
  val Struct = new TStruct("User")
  /**
   * The numbers 1, 2 and 3 are the wire ids matched in decodeInternal, getFieldBlob, setField and
   * unsetField, so all of these must change together, and changing an id stops already-encoded
   * data from decoding into that field.
   */
  val EmailField = new TField("email", TType.STRING, 1)
  val EmailFieldManifest = manifest[String]
  val FirstNameField = new TField("firstName", TType.STRING, 2)
  val FirstNameFieldManifest = manifest[String]
  val LastNameField = new TField("lastName", TType.STRING, 3)
  val LastNameFieldManifest = manifest[String]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[com.twitter.scrooge.ThriftStructFieldInfo] = scala.List(
    new com.twitter.scrooge.ThriftStructFieldInfo(
      EmailField,
      false,
      true,
      EmailFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      FirstNameField,
      true,
      false,
      FirstNameFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      LastNameField,
      true,
      false,
      LastNameFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    )
  )

  /**
   * Struct annotations.
   */
  val structAnnotations: ImmutableMap[String, String] =
    ImmutableMap.empty[String, String]

  /**
   * Positions 0, 1 and 2 match the fieldOr indices in UserStructBuilder.build: email is a plain
   * String, while both names are Options.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq(
    classTag[String],
    classTag[Option[_]],
    classTag[Option[_]], 
  )

  /**
   * Each getValue reads one accessor and casts it to the caller's R without a check, so asking for
   * the wrong type fails only where the value is used.
   */
  private[this] val structFields: Seq[com.twitter.scrooge.ThriftStructField[User]] = Seq(
    new com.twitter.scrooge.ThriftStructField[User](
      EmailField,
      _root_.scala.Some(EmailFieldManifest),
      classOf[User]
    ) {
      def getValue[R](struct: User): R = struct.email.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[User](
      FirstNameField,
      _root_.scala.Some(FirstNameFieldManifest),
      classOf[User]
    ) {
      def getValue[R](struct: User): R = struct.firstName.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[User](
      LastNameField,
      _root_.scala.Some(LastNameFieldManifest),
      classOf[User]
    ) {
      def getValue[R](struct: User): R = struct.lastName.asInstanceOf[R]
    }
  )

  /**
   * Lazy, so it is built on first use, after structFields and fieldInfos already exist.
   */
  override lazy val metaData: ThriftStructMetaData[User] = {
      com.twitter.scrooge.ThriftStructMetaData(User, structFields, fieldInfos, Nil, structAnnotations)
  }

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: User) {
    // Only email is checked, because the two names are Options that hold None when absent rather
    // than null.
    if (_item.email eq null) throw new TProtocolException("Required field email cannot be null")
  }

  import com.twitter.scrooge.validation.{Issue, MissingRequiredField}
  import com.twitter.scrooge.thrift_validation.ThriftValidationViolation

  /**
   * Collects problems instead of throwing. The missing-email issue points at fieldInfos(0), so
   * fieldInfos must stay in declaration order.
   */
  def validateNewInstance(item: User): Seq[Issue] = {

    val buf = scala.collection.mutable.ListBuffer.empty[Issue]

    if (item.email == null)
      buf += MissingRequiredField(fieldInfos(0))

    // Each field is still checked here when email is null, so one call can return several issues.
    buf ++= validateField(item.email)
    buf ++= validateField(item.firstName)
    buf ++= validateField(item.lastName)

    buf.toList
  }

  /**
   * The indices 0 to 2 pick each field's annotations from fieldInfos in declaration order; every
   * field has empty annotations here.
   */
  def validateInstanceValue(item: User): Set[ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]
    violations ++= validateFieldValue("email", item.email, fieldInfos(0).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("firstName", item.firstName, fieldInfos(1).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("lastName", item.lastName, fieldInfos(2).fieldAnnotations, _root_.scala.None)
    violations.toSet
  }

  /**
   * The three-argument constructor gives an empty passthrough map, so only unknown field ids are
   * dropped.
   */
  def withoutPassthroughFields(original: User): User =
    new Immutable(
      email = original.email,
      firstName = original.firstName,
      lastName = original.lastName
     )

  /**
   * A placeholder whose email is non-null so it passes validate; UserStructBuilder uses it as the
   * base when it has no instance.
   */
  lazy val unsafeEmpty: User = {
    new Immutable(
      email = "empty", 
      firstName = None, 
      lastName = None, 
      _passthroughFields = TProtocols.NoPassthroughFields
    )
  }

  /**
   * With no base instance, any field the builder never sets is taken from unsafeEmpty.
   */
  def newBuilder(): StructBuilder[User] = new UserStructBuilder(
    None,
    fieldTypes.asInstanceOf[IndexedSeq[ClassTag[Any]]]
  )

  override def encode(_item: User, _oproto: TProtocol) { _item.write(_oproto) }

  /**
   * Decoding is lazy only when the input is a LazyTProtocol, because only that protocol can report
   * offsets and decode strings later.
   */
  override def decode(_iprot: TProtocol): User =
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, true)
      case _ => decodeInternal(_iprot, false)
    }
  /**
   * Forces eager reading even from a LazyTProtocol.
   */
  private[thrift] def eagerDecode(_iprot: TProtocol): User =
    decodeInternal(_iprot, false)

  /**
   * Offsets start at -1, which means the field is absent. For example, input holding ids 1 and 3
   * leaves firstNameOffset at -1, so a lazy result gives None for firstName.
   */
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): User = {
    var email: String = null
    var _got_email = false
    var emailOffset: Int = -1
    var firstName: Option[String] = None
    var firstNameOffset: Int = -1
    var lastName: Option[String] = None
    var lastNameOffset: Int = -1
    var _passthroughFields: Builder[(Short, TFieldBlob), ImmutableMap[Short, TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin so the raw byte range saved in LazyImmutable starts at the
    // struct's first byte.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
        case 1 => { // email
          // Checks that the wire type is STRING before anything is read.
          TProtocols.validateFieldType(TType.STRING, _fieldType, "email")
          if (lazily) {
            // Records where the string sits and moves past it without decoding it.
            val offset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            emailOffset = offset
          } else {
            email = _iprot.readString()
          }
          // Set on both paths; on the lazy path the local email stays null, and only the offset is
          // kept.
          _got_email = true
        }
        case 2 => { // firstName
          TProtocols.validateFieldType(TType.STRING, _fieldType, "firstName")
          if (lazily) {
            val offset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            firstNameOffset = offset
          } else {
            firstName = Some(_iprot.readString())
          }
        }
        case 3 => { // lastName
          TProtocols.validateFieldType(TType.STRING, _fieldType, "lastName")
          if (lazily) {
            val offset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            lastNameOffset = offset
          } else {
            lastName = Some(_iprot.readString())
          }
        }
        // The passthrough builder is created by the first unknown field, so a null here means no
        // unknown fields were seen.
        case _ => {
          _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Checked only after the whole struct has been consumed, so a missing email is reported after
    // every field has been read.
    if (!_got_email)
      TProtocols.throwMissingRequiredField("User", "email")
    // The end offset is read after readStructEnd, so the saved range covers the whole encoded
    // struct.
    if (lazily) {
      new LazyImmutable(
        _iprot.asInstanceOf[LazyTProtocol],
        _iprot.asInstanceOf[LazyTProtocol].buffer,
        _start_offset,
        _iprot.asInstanceOf[LazyTProtocol].offset,
        emailOffset,
        firstNameOffset,
        lastNameOffset,
        if (_passthroughFields == null)
          TProtocols.NoPassthroughFields
        else
          _passthroughFields.result())
    } else {
      new Immutable(
        email,
        firstName,
        lastName,
        if (_passthroughFields == null)
          TProtocols.NoPassthroughFields
        else
          _passthroughFields.result())
    }
  }

  /**
   * Builds an Immutable with an empty passthrough map; only email has to be given.
   */
  def apply(
    email: String,
    firstName: Option[String] = None,
    lastName: Option[String] = None
  ): User =
    new Immutable(
      email,
      firstName,
      lastName
    )

  /**
   * Goes through toTuple, so on a lazy instance it decodes all three strings.
   */
  def unapply(_item: User): Option[(String, Option[String], Option[String])] = Some(_item.toTuple)

  /**
   * Delegates encoding, decoding and metadata to User, so lazy decoding also applies through this
   * codec.
   */
  object Immutable extends ThriftStructCodec3[User] with Serializable {
    override def encode(_item: User, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): User = User.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[User] = User.metaData
  }

  /**
   * The default read-only implementation of User.  You typically should not need to
   * directly reference this class; however, you could use it if you
   * want to pass in a mock for some reason.
   */
  class Immutable(
    val email: String,
    val firstName: Option[String],
    val lastName: Option[String],
    override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
    extends User {
    /**
     * Used by apply and withoutPassthroughFields; it starts with no passthrough fields.
     */
    def this(
      email: String,
      firstName: Option[String] = None,
      lastName: Option[String] = None
    ) = this(
      email,
      firstName,
      lastName,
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
      emailOffset: Int,
      firstNameOffset: Int,
      lastNameOffset: Int,
      override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
    extends User {

    /**
     * For a LazyTProtocol target it copies the original bytes from _start_offset, _end_offset -
     * _start_offset long, without calling validate or decoding any string. Any other target
     * re-encodes through the trait's write.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * decodeInternal throws when email is missing, so for decoded instances the -1 branch is not
     * taken. The lazy val decodes once and then caches the result.
     */
    lazy val email: String =
      if (emailOffset == -1)
        null
      else {
        _proto.decodeString(_buf, emailOffset)
      }
    /**
     * None when the field was absent from the input; otherwise it is decoded on the first read and
     * then cached.
     */
    lazy val firstName: Option[String] =
      if (firstNameOffset == -1)
        None
      else {
        Some(_proto.decodeString(_buf, firstNameOffset))
      }
    lazy val lastName: Option[String] =
      if (lastNameOffset == -1)
        None
      else {
        Some(_proto.decodeString(_buf, lastNameOffset))
      }

    /**
     * Override the super hash code to make it a lazy val rather than def,
     * so it is computed once and cached; this is safe because the struct is immutable.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

/**
 * All behaviour here is built on email, firstName, lastName and _passthroughFields, so Immutable
 * and LazyImmutable share it.
 */
trait User
  extends ThriftStruct
  with scala.Product3[String, Option[String], Option[String]]
  with ValidatingThriftStruct[User]
  with java.io.Serializable
{
  import User._

  def email: String
  def firstName: Option[String]
  def lastName: Option[String]

  /**
   * Empty by default; Immutable and LazyImmutable override it with the unknown fields they hold.
   */
  def _passthroughFields: ImmutableMap[Short, TFieldBlob] = ImmutableMap.empty

  /**
   * These Product3 members feed equals, hashCode and toString through productIterator.
   */
  def _1 = email
  def _2 = firstName
  def _3 = lastName

  def toTuple: (String, Option[String], Option[String]) = (email, firstName, lastName)

  /**
   * A stored passthrough blob wins. Otherwise a known field is encoded alone with
   * TCompactProtocol: for example, id 2 with firstName Some("Ann") gives a FirstNameField blob,
   * None gives None, and an unknown id with no passthrough entry gives None.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // 32 bytes is only the starting size; the memory buffer grows as the string is written.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 => if (email ne null) {
            _oprot.writeString(email)
            _root_.scala.Some(EmailField)
          } else _root_.scala.None
          case 2 => if (firstName.isDefined) {
            _oprot.writeString(firstName.get)
            _root_.scala.Some(FirstNameField)
          } else _root_.scala.None
          case 3 => if (lastName.isDefined) {
            _oprot.writeString(lastName.get)
            _root_.scala.Some(LastNameField)
          } else _root_.scala.None
          case _ => _root_.scala.None
        }
      if (_fieldOpt.isDefined)
        // Owned wraps the buffer's array without copying it.
        _root_.scala.Some(new TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray)))
      else
        _root_.scala.None
    }
  }

  /**
   * Ids that yield no blob are dropped, and a repeated id leaves a single map entry.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): ImmutableMap[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { blob => (id, blob) } }).toMap

  /**
   * Create a shallow copy of this struct and replace the given
   * field with the given blob.
   */
  def setField(_blob: TFieldBlob): User = {
    // Reading the current values forces a lazy instance to decode every string.
    var email: String = this.email
    var firstName: Option[String] = this.firstName
    var lastName: Option[String] = this.lastName
    var _passthroughFields = this._passthroughFields
    // The returned protocol is positioned on the blob's value, so each known case reads exactly
    // one string.
    val _iprot = _blob.read
    _blob.id match {
      case 1 => {
        email = _iprot.readString()
      }
      case 2 => {
        firstName = Some(_iprot.readString())
      }
      case 3 => {
        lastName = Some(_iprot.readString())
      }
      // Adding an id that is already present replaces its earlier blob.
      case _ => _passthroughFields += ((_blob.id, _blob))
    }
    new Immutable(
      email,
      firstName,
      lastName,
      _passthroughFields
    )
  }

  /**
   * Create a shallow copy of this struct with the given field unset.
   */
  def unsetField(_fieldId: Short): User = {
    // Unsetting email gives an instance whose write throws in validate, because email is required.
    var email: String = this.email
    var firstName: Option[String] = this.firstName
    var lastName: Option[String] = this.lastName

    _fieldId match {
      case 1 => email = null
      case 2 => firstName = None
      case 3 => lastName = None
      case _ => // noop
    }
    // The id is also removed from the passthrough map, which matters only for unknown ids.
    new Immutable(
      email,
      firstName,
      lastName,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Unsets the email field
   */
  def unsetEmail: User = unsetField(1)

  /**
   * Unsets the firstName field
   */
  def unsetFirstName: User = unsetField(2)

  /**
   * Unsets the lastName field
   */
  def unsetLastName: User = unsetField(3)

  /**
   * Validation runs before any byte is written, so a null email throws without leaving a partly
   * written struct. Absent Options write nothing, and the passthrough fields are written after the
   * known fields.
   */
  override def write(_oprot: TProtocol): Unit = {
    User.validate(this)
    _oprot.writeStructBegin(Struct)
    if (email ne null) {
      _oprot.writeFieldBegin(EmailField)
      _oprot.writeString(email)
      _oprot.writeFieldEnd()
    }
    if (firstName.isDefined) {
      _oprot.writeFieldBegin(FirstNameField)
      _oprot.writeString(firstName.get)
      _oprot.writeFieldEnd()
    }
    if (lastName.isDefined) {
      _oprot.writeFieldBegin(LastNameField)
      _oprot.writeString(lastName.get)
      _oprot.writeFieldEnd()
    }
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Keeps the passthrough fields unless they are replaced, unlike withoutPassthroughFields.
   */
  def copy(
    email: String = this.email,
    firstName: Option[String] = this.firstName,
    lastName: Option[String] = this.lastName,
    _passthroughFields: ImmutableMap[Short, TFieldBlob] = this._passthroughFields
  ): User =
    new Immutable(
      email,
      firstName,
      lastName,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[User]

  /**
   * Any two Users with the same three values and the same passthrough map are equal, whether lazy
   * or eager.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[User])

  private[this] def _equals(other: User): Boolean =
    this.productArity == other.productArity &&
      this.productIterator.sameElements(other.productIterator) &&
      this._passthroughFields == other._passthroughFields

  /**
   * Hashes only the product elements, so equal values give equal hashes even though equals also
   * compares the passthrough map.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)

  override def productPrefix: String = "User"

  def _codec: ValidatingThriftStructCodec3[User] = User

  /**
   * Uses this instance as the base, so fields the builder never sets keep their current values.
   */
  def newBuilder(): StructBuilder[User] = new UserStructBuilder(
    Some(this),
    User.fieldTypes.asInstanceOf[IndexedSeq[ClassTag[Any]]]
  )
}

/**
 * Collects field values by position in fieldArray; build fills every unset position from the base
 * struct.
 */
private[thrift] class UserStructBuilder(instance: Option[User], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[User](fieldTypes) {

  import User._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: User = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot means setField never filled that position, so the base value is used instead.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Passthrough fields always come from the base, because the builder can only set the three known
   * positions.
   */
  def build(): User =
    new Immutable(
      fieldOr(0, _struct.email),
      fieldOr(1, _struct.firstName),
      fieldOr(2, _struct.lastName),
      _struct._passthroughFields
    )
}
