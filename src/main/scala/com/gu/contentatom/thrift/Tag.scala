package com.gu.contentatom.thrift

import scala.collection.immutable
import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol, StructBuilder, StructBuilderFactory, TFieldBlob, ThriftStruct, ThriftStructCodec3,
  ThriftStructField, ThriftStructFieldInfo, ThriftStructMetaData, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}

object Tag extends ValidatingThriftStructCodec3[Tag] with StructBuilderFactory[Tag] {
  val Struct = new TStruct("Tag")
  val IdField = new TField("id", TType.I64, 1)
  val IdFieldManifest = manifest[Long]
  val TypeField = new TField("type", TType.STRING, 2)
  val TypeFieldManifest = manifest[String]
  val InternalNameField = new TField("internalName", TType.STRING, 3)
  val InternalNameFieldManifest = manifest[String]
  val ExternalNameField = new TField("externalName", TType.STRING, 4)
  val ExternalNameFieldManifest = manifest[String]
  val SlugField = new TField("slug", TType.STRING, 5)
  val SlugFieldManifest = manifest[String]
  val SectionField = new TField("section", TType.STRUCT, 6)
  val SectionFieldManifest = manifest[Section]
  val PathField = new TField("path", TType.STRING, 7)
  val PathFieldManifest = manifest[String]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      IdField,
      false,
      true,
      IdFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(0)
    ),
    new ThriftStructFieldInfo(
      TypeField,
      true,
      false,
      TypeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      InternalNameField,
      true,
      false,
      InternalNameFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      ExternalNameField,
      true,
      false,
      ExternalNameFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      SlugField,
      true,
      false,
      SlugFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      SectionField,
      true,
      false,
      SectionFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Section.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      PathField,
      true,
      false,
      PathFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    )
  )

  val structAnnotations: immutable.Map[String, String] =
    immutable.Map.empty[String, String]

  /**
   * The entries follow field ids 1 to 7. id is a bare Long because it is required, and every other
   * field is an Option.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[Long],
    classTag[_root_.scala.Option[String]],
    classTag[_root_.scala.Option[String]],
    classTag[_root_.scala.Option[String]],
    classTag[_root_.scala.Option[String]],
    classTag[_root_.scala.Option[Section]],
    classTag[_root_.scala.Option[String]]
  )

  /**
   * The accessors follow the same id order as fieldInfos, and each one returns the field exactly
   * as stored.
   */
  private[this] val structFields: Seq[ThriftStructField[Tag]] = Seq[ThriftStructField[Tag]](
    new ThriftStructField[Tag](
      IdField,
      _root_.scala.Some(IdFieldManifest),
      classOf[Tag]) {
        def getValue[R](struct: Tag): R = struct.id.asInstanceOf[R]
    },
    new ThriftStructField[Tag](
      TypeField,
      _root_.scala.Some(TypeFieldManifest),
      classOf[Tag]) {
        def getValue[R](struct: Tag): R = struct.`type`.asInstanceOf[R]
    },
    new ThriftStructField[Tag](
      InternalNameField,
      _root_.scala.Some(InternalNameFieldManifest),
      classOf[Tag]) {
        def getValue[R](struct: Tag): R = struct.internalName.asInstanceOf[R]
    },
    new ThriftStructField[Tag](
      ExternalNameField,
      _root_.scala.Some(ExternalNameFieldManifest),
      classOf[Tag]) {
        def getValue[R](struct: Tag): R = struct.externalName.asInstanceOf[R]
    },
    new ThriftStructField[Tag](
      SlugField,
      _root_.scala.Some(SlugFieldManifest),
      classOf[Tag]) {
        def getValue[R](struct: Tag): R = struct.slug.asInstanceOf[R]
    },
    new ThriftStructField[Tag](
      SectionField,
      _root_.scala.Some(SectionFieldManifest),
      classOf[Tag]) {
        def getValue[R](struct: Tag): R = struct.section.asInstanceOf[R]
    },
    new ThriftStructField[Tag](
      PathField,
      _root_.scala.Some(PathFieldManifest),
      classOf[Tag]) {
        def getValue[R](struct: Tag): R = struct.path.asInstanceOf[R]
    }
  )

  override lazy val metaData: ThriftStructMetaData[Tag] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  def validate(_item: Tag): _root_.scala.Unit = {
  }

  /**
   * Checks that the struct is a valid as a new instance. If there are any missing required or
   * construction required fields, return a non-empty list.
   */
  def validateNewInstance(item: Tag): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    // Every field is checked and all issues are collected, rather than stopping at the first one.
    val buf = _root_.scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    buf ++= validateField(item.id)
    buf ++= validateField(item.`type`)
    buf ++= validateField(item.internalName)
    buf ++= validateField(item.externalName)
    buf ++= validateField(item.slug)
    buf ++= validateField(item.section)
    buf ++= validateField(item.path)
    buf.toList
  }

  def validateInstanceValue(item: Tag): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    val violations = _root_.scala.collection.mutable.Set.empty[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]
    // The indexes into fieldInfos follow its declaration order. Reordering fieldInfos would pair
    // each field with another field's annotations.
    violations ++= validateFieldValue("id", item.id, fieldInfos.apply(0).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("type", item.`type`, fieldInfos.apply(1).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("internalName", item.internalName, fieldInfos.apply(2).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("externalName", item.externalName, fieldInfos.apply(3).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("slug", item.slug, fieldInfos.apply(4).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("section", item.section, fieldInfos.apply(5).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("path", item.path, fieldInfos.apply(6).fieldAnnotations, _root_.scala.None)
    violations.toSet
  }

  /**
   * Passthrough fields are dropped at this level, and also inside section when it is present.
   */
  def withoutPassthroughFields(original: Tag): Tag =
    new Immutable(
      id = original.id,
      `type` = original.`type`,
      internalName = original.internalName,
      externalName = original.externalName,
      slug = original.slug,
      section = {
        val field = original.section
        field.map { field =>
          Section.withoutPassthroughFields(field)
        }
      },
      path = original.path
    )

  /**
   * This instance breaks no decode check, but id is 0 and every optional field is None.
   */
  lazy val unsafeEmpty: Tag = {
    val id: Long = 0L
    val `type`: _root_.scala.Option[String] = _root_.scala.None
    val internalName: _root_.scala.Option[String] = _root_.scala.None
    val externalName: _root_.scala.Option[String] = _root_.scala.None
    val slug: _root_.scala.Option[String] = _root_.scala.None
    val section: _root_.scala.Option[Section] = _root_.scala.None
    val path: _root_.scala.Option[String] = _root_.scala.None

    new Immutable(
      id,
      `type`,
      internalName,
      externalName,
      slug,
      section,
      path,
      TProtocols.NoPassthroughFields
    )
  }

  /**
   * The builder starts empty. The instance version further down seeds it from an existing Tag.
   */
  def newBuilder(): StructBuilder[Tag] = new TagStructBuilder(_root_.scala.None, fieldTypes)

  override def encode(_item: Tag, _oproto: TProtocol): _root_.scala.Unit = {
    _item.write(_oproto)
  }

  override def decode(_iprot: TProtocol): Tag = {
    // The mode is chosen from the protocol's runtime type. Only a LazyTProtocol can supply the
    // offsets and buffer that LazyImmutable needs.
    if (_iprot.isInstanceOf[LazyTProtocol]) {
      decodeInternal(_iprot, true)
    } else {
      decodeInternal(_iprot, false)
    }
  }

  /**
   * Always builds a fully decoded Immutable, even when given a LazyTProtocol.
   */
  private[thrift] def eagerDecode(_iprot: TProtocol): Tag = {
    decodeInternal(_iprot, false)
  }

  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): Tag = {
    var id: Long = 0L
    var _got_id = false
    var typeOffset: Int = -1
    var `type`: _root_.scala.Option[String] = _root_.scala.None
    var internalNameOffset: Int = -1
    var internalName: _root_.scala.Option[String] = _root_.scala.None
    var externalNameOffset: Int = -1
    var externalName: _root_.scala.Option[String] = _root_.scala.None
    var slugOffset: Int = -1
    var slug: _root_.scala.Option[String] = _root_.scala.None
    var section: _root_.scala.Option[Section] = _root_.scala.None
    var pathOffset: Int = -1
    var path: _root_.scala.Option[String] = _root_.scala.None
    // The builder stays null until the first unknown field id arrives. Structs with no unknown
    // fields therefore allocate nothing, and a null builder becomes NoPassthroughFields below.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable.Map[Short, TFieldBlob]] = null
    var _done = false
    // offsets are only tracked when decoding lazily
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
            // The wire type is checked against the declared type before reading, so a field 1 sent
            // with some other type is not read as an i64.
            TProtocols.validateFieldType(TType.I64, _fieldType, "id")
            id = _iprot.readI64()
            _got_id = true
          case 2 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "`type`")
            if (lazily)
              // offsetSkipString records where the string sits in the buffer and moves past it
              // without building a String. The value stays -1 when the field is absent, and
              // LazyImmutable treats -1 as None.
              typeOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              `type` = _root_.scala.Some(_iprot.readString())
          case 3 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "internalName")
            if (lazily)
              internalNameOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              internalName = _root_.scala.Some(_iprot.readString())
          case 4 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "externalName")
            if (lazily)
              externalNameOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              externalName = _root_.scala.Some(_iprot.readString())
          case 5 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "slug")
            if (lazily)
              slugOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              slug = _root_.scala.Some(_iprot.readString())
          case 6 =>
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "section")
            // Section is not tracked by offset, so it is decoded here in both modes. Only the five
            // string fields are deferred when decoding lazily.
            section = _root_.scala.Some(Section.decode(_iprot))
          case 7 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "path")
            if (lazily)
              pathOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              path = _root_.scala.Some(_iprot.readString())
          case _ =>
            // Field ids this struct does not know are kept as raw blobs rather than dropped. This
            // lets write emit them again and lets getFieldBlob return them.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    } while (!_done)
    _iprot.readStructEnd()

    // id is the only required field. The check runs only after the whole struct has been read, and
    // it relies on _got_id because an id of 0 on the wire is valid and cannot be told apart from
    // the default.
    if (!_got_id) TProtocols.throwMissingRequiredField("Tag", "id")

    val _passthroughFieldsResult =
      if (_passthroughFields eq null) TProtocols.NoPassthroughFields
      else _passthroughFields.result()
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      // After readStructEnd the protocol offset points just past the STOP byte. That offset
      // becomes the end of the raw slice, so the replayed bytes cover this whole struct and
      // nothing after it.
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        id,
        typeOffset,
        internalNameOffset,
        externalNameOffset,
        slugOffset,
        section,
        pathOffset,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        id,
        `type`,
        internalName,
        externalName,
        slug,
        section,
        path,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * id has no default because it is required. The auxiliary constructor gives the new instance an
   * empty passthrough map.
   */
  def apply(
    id: Long,
    `type`: _root_.scala.Option[String] = _root_.scala.None,
    internalName: _root_.scala.Option[String] = _root_.scala.None,
    externalName: _root_.scala.Option[String] = _root_.scala.None,
    slug: _root_.scala.Option[String] = _root_.scala.None,
    section: _root_.scala.Option[Section] = _root_.scala.None,
    path: _root_.scala.Option[String] = _root_.scala.None
  ): Tag = new Immutable(
    id,
    `type`,
    internalName,
    externalName,
    slug,
    section,
    path
  )

  /**
   * Always returns Some, so pattern matching on a Tag never fails here.
   */
  def unapply(_item: Tag): _root_.scala.Option[_root_.scala.Tuple7[Long, _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[Section], _root_.scala.Option[String]]] =
    _root_.scala.Some(_item.toTuple)

  /**
   * Delegates everything to the Tag companion, so both objects encode, decode and describe Tag the
   * same way.
   */
  object Immutable extends ThriftStructCodec3[Tag] {
    override def encode(_item: Tag, _oproto: TProtocol): _root_.scala.Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): Tag = Tag.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[Tag] = Tag.metaData
  }

  /**
   * The default read-only implementation of Tag.  You typically should not need to
   * directly reference this class; instead, use the Tag.apply method to construct
   * new instances.
   */
  class Immutable(
      val id: Long,
      val `type`: _root_.scala.Option[String],
      val internalName: _root_.scala.Option[String],
      val externalName: _root_.scala.Option[String],
      val slug: _root_.scala.Option[String],
      val section: _root_.scala.Option[Section],
      val path: _root_.scala.Option[String],
    override val _passthroughFields: immutable.Map[Short, TFieldBlob])
  extends Tag {
    /**
     * Used by apply and withoutPassthroughFields, and always starts with no passthrough fields.
     */
    def this(
      id: Long,
      `type`: _root_.scala.Option[String] = _root_.scala.None,
      internalName: _root_.scala.Option[String] = _root_.scala.None,
      externalName: _root_.scala.Option[String] = _root_.scala.None,
      slug: _root_.scala.Option[String] = _root_.scala.None,
      section: _root_.scala.Option[Section] = _root_.scala.None,
      path: _root_.scala.Option[String] = _root_.scala.None
    ) = this(
      id,
      `type`,
      internalName,
      externalName,
      slug,
      section,
      path,
      immutable.Map.empty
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
      val id: Long,
      typeOffset: Int,
      internalNameOffset: Int,
      externalNameOffset: Int,
      slugOffset: Int,
      val section: _root_.scala.Option[Section],
      pathOffset: Int,
    override val _passthroughFields: immutable.Map[Short, TFieldBlob])
  extends Tag {

    override def write(_oprot: TProtocol): _root_.scala.Unit = {
      _oprot match {
        // When the output is also a LazyTProtocol, the exact bytes this struct was decoded from
        // are copied back out, from its first byte up to the byte after its STOP. Tag.validate and
        // per-field encoding are skipped on this path, and passthrough fields come along because
        // they sit inside that byte range.
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Each string is decoded from the retained buffer on first access and then cached. The
     * buffer's contents therefore have to stay unchanged for as long as this instance can still be
     * read.
     */
    lazy val `type`: _root_.scala.Option[String] =
      if (typeOffset == -1) _root_.scala.None else {
        _root_.scala.Some(_proto.decodeString(_buf, typeOffset))
      }
    lazy val internalName: _root_.scala.Option[String] =
      if (internalNameOffset == -1) _root_.scala.None else {
        _root_.scala.Some(_proto.decodeString(_buf, internalNameOffset))
      }
    lazy val externalName: _root_.scala.Option[String] =
      if (externalNameOffset == -1) _root_.scala.None else {
        _root_.scala.Some(_proto.decodeString(_buf, externalNameOffset))
      }
    lazy val slug: _root_.scala.Option[String] =
      if (slugOffset == -1) _root_.scala.None else {
        _root_.scala.Some(_proto.decodeString(_buf, slugOffset))
      }
    lazy val path: _root_.scala.Option[String] =
      if (pathOffset == -1) _root_.scala.None else {
        _root_.scala.Some(_proto.decodeString(_buf, pathOffset))
      }

    /**
     * Override the super hash code to make it a lazy val rather than def.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

/**
 * The Product7 element order matches field ids 1 to 7, and both equality and toString depend on
 * that order.
 */
trait Tag
  extends ThriftStruct
  with scala.Product7[Long, scala.Option[String], scala.Option[String], scala.Option[String], scala.Option[String], scala.Option[Section], scala.Option[String]]
  with com.twitter.scrooge.ValidatingThriftStruct[Tag]
  with java.io.Serializable
{
  import Tag._

  def id: Long
  def `type`: _root_.scala.Option[String]
  def internalName: _root_.scala.Option[String]
  def externalName: _root_.scala.Option[String]
  def slug: _root_.scala.Option[String]
  def section: _root_.scala.Option[Section]
  def path: _root_.scala.Option[String]

  def _passthroughFields: immutable.Map[Short, TFieldBlob] = immutable.Map.empty[Short, TFieldBlob]

  def _1: Long = id

  def _2: _root_.scala.Option[String] = `type`

  def _3: _root_.scala.Option[String] = internalName

  def _4: _root_.scala.Option[String] = externalName

  def _5: _root_.scala.Option[String] = slug

  def _6: _root_.scala.Option[Section] = section

  def _7: _root_.scala.Option[String] = path

  def toTuple: _root_.scala.Tuple7[Long, _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[Section], _root_.scala.Option[String]] = {
    (
      id,
      `type`,
      internalName,
      externalName,
      slug,
      section,
      path
    )
  }

  /**
   * Passthrough entries are checked first, so a stored blob takes precedence over the struct's own
   * value for the same id. Field 1 always yields a blob, fields 2 to 7 yield None when unset, and
   * any other id without a passthrough entry yields None.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // The value is re-encoded with the compact protocol into a fresh buffer. The initial
      // capacity of 32 bytes is only a starting size and the buffer grows as needed.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] = _fieldId match {
        case 1 => {
          _oprot.writeI64(id)
          _root_.scala.Some(IdField)
        }
        case 2 => {
          if (`type`.isDefined) {
            val type_item = `type`.get
            _oprot.writeString(type_item)
            _root_.scala.Some(TypeField)
          } else _root_.scala.None
        }
        case 3 => {
          if (internalName.isDefined) {
            val internalName_item = internalName.get
            _oprot.writeString(internalName_item)
            _root_.scala.Some(InternalNameField)
          } else _root_.scala.None
        }
        case 4 => {
          if (externalName.isDefined) {
            val externalName_item = externalName.get
            _oprot.writeString(externalName_item)
            _root_.scala.Some(ExternalNameField)
          } else _root_.scala.None
        }
        case 5 => {
          if (slug.isDefined) {
            val slug_item = slug.get
            _oprot.writeString(slug_item)
            _root_.scala.Some(SlugField)
          } else _root_.scala.None
        }
        case 6 => {
          if (section.isDefined) {
            val section_item = section.get
            section_item.write(_oprot)
            _root_.scala.Some(SectionField)
          } else _root_.scala.None
        }
        case 7 => {
          if (path.isDefined) {
            val path_item = path.get
            _oprot.writeString(path_item)
            _root_.scala.Some(PathField)
          } else _root_.scala.None
        }
        case _ => _root_.scala.None
      }
      if (_fieldOpt.isDefined) {
        // Owned wraps the buffer's array without copying it. The array belongs to this blob alone
        // because the buffer was created inside this call.
        _root_.scala.Some(new TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray())))
      } else {
        _root_.scala.None
      }
    }
  }

  def getFieldBlobs(ids: TraversableOnce[Short]): immutable.Map[Short, TFieldBlob] =
    // Ids that yield no blob are left out. Repeated ids collapse into a single map entry.
    ids.flatMap { id => getFieldBlob(id).map { id -> _ } }.toMap

  /**
   * The blob is read with the blob's own protocol. A known id replaces that field's value, and any
   * other id is added to passthrough under its id. The result is always a plain Immutable, so a
   * lazy instance loses its raw-byte write path.
   */
  def setField(_blob: TFieldBlob): Tag = {
    var id: Long = this.id
    var `type`: _root_.scala.Option[String] = this.`type`
    var internalName: _root_.scala.Option[String] = this.internalName
    var externalName: _root_.scala.Option[String] = this.externalName
    var slug: _root_.scala.Option[String] = this.slug
    var section: _root_.scala.Option[Section] = this.section
    var path: _root_.scala.Option[String] = this.path
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        id = _iprot.readI64()
      case 2 =>
        `type` = _root_.scala.Some[String](_iprot.readString())
      case 3 =>
        internalName = _root_.scala.Some[String](_iprot.readString())
      case 4 =>
        externalName = _root_.scala.Some[String](_iprot.readString())
      case 5 =>
        slug = _root_.scala.Some[String](_iprot.readString())
      case 6 =>
        section = _root_.scala.Some[Section](Section.decode(_iprot))
      case 7 =>
        path = _root_.scala.Some[String](_iprot.readString())
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      id,
      `type`,
      internalName,
      externalName,
      slug,
      section,
      path,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.
   * Note: If the field is required, it is set to a "safe" default value.
   * In the case of primitive fields, the default primitive value is used (zero for
   * numeric types and false for boolean).  For object fields, the following rules
   * apply:
   *   - container types (maps, lists, sets) are set to a valid, empty instance of
   *     the respective container type,
   *   - structs are set to a new instance with all of its fields set to None,
   *   - unions are set to an instance with all None fields,
   *   - and, enums use their zero-arg constructor as the default value.
   */
  def unsetField(_fieldId: Short): Tag = {
    // id is a required primitive, so unsetting it gives 0L rather than None.
    var id: Long = this.id
    var `type`: _root_.scala.Option[String] = this.`type`
    var internalName: _root_.scala.Option[String] = this.internalName
    var externalName: _root_.scala.Option[String] = this.externalName
    var slug: _root_.scala.Option[String] = this.slug
    var section: _root_.scala.Option[Section] = this.section
    var path: _root_.scala.Option[String] = this.path

    _fieldId match {
      case 1 =>
        id = 0L
      case 2 =>
        `type` = _root_.scala.None
      case 3 =>
        internalName = _root_.scala.None
      case 4 =>
        externalName = _root_.scala.None
      case 5 =>
        slug = _root_.scala.None
      case 6 =>
        section = _root_.scala.None
      case 7 =>
        path = _root_.scala.None
      case _ => // noop
    }
    // Any passthrough entry with this id is removed too. For an id outside 1 to 7, this removal is
    // the only change made.
    new Immutable(
      id,
      `type`,
      internalName,
      externalName,
      slug,
      section,
      path,
      _passthroughFields - _fieldId
    )
  }

  /**
   * If the specified field is optional, it is set to None.
   * Note: If the field is required, it is set to a "safe" default value.
   * In the case of primitive fields, the default primitive value is used (zero for
   * numeric types and false for boolean).  For object fields, the following rules
   * apply:
   *   - container types (maps, lists, sets) are set to a valid, empty instance of
   *     the respective container type,
   *   - structs are set to a new instance with all of its fields set to None,
   *   - unions are set to an instance with all None fields,
   *   - and, enums use their zero-arg constructor as the default value.
   */
  def unsetId: Tag = unsetField(1)

  /**
   * If the specified field is optional, it is set to None.
   * Note: If the field is required, it is set to a "safe" default value.
   * In the case of primitive fields, the default primitive value is used (zero for
   * numeric types and false for boolean).  For object fields, the following rules
   * apply:
   *   - container types (maps, lists, sets) are set to a valid, empty instance of
   *     the respective container type,
   *   - structs are set to a new instance with all of its fields set to None,
   *   - unions are set to an instance with all None fields,
   *   - and, enums use their zero-arg constructor as the default value.
   */
  def unsetType: Tag = unsetField(2)

  /**
   * If the specified field is optional, it is set to None.
   * Note: If the field is required, it is set to a "safe" default value.
   * In the case of primitive fields, the default primitive value is used (zero for
   * numeric types and false for boolean).  For object fields, the following rules
   * apply:
   *   - container types (maps, lists, sets) are set to a valid, empty instance of
   *     the respective container type,
   *   - structs are set to a new instance with all of its fields set to None,
   *   - unions are set to an instance with all None fields,
   *   - and, enums use their zero-arg constructor as the default value.
   */
  def unsetInternalName: Tag = unsetField(3)

  /**
   * If the specified field is optional, it is set to None.
   * Note: If the field is required, it is set to a "safe" default value.
   * In the case of primitive fields, the default primitive value is used (zero for
   * numeric types and false for boolean).  For object fields, the following rules
   * apply:
   *   - container types (maps, lists, sets) are set to a valid, empty instance of
   *     the respective container type,
   *   - structs are set to a new instance with all of its fields set to None,
   *   - unions are set to an instance with all None fields,
   *   - and, enums use their zero-arg constructor as the default value.
   */
  def unsetExternalName: Tag = unsetField(4)

  /**
   * If the specified field is optional, it is set to None.
   * Note: If the field is required, it is set to a "safe" default value.
   * In the case of primitive fields, the default primitive value is used (zero for
   * numeric types and false for boolean).  For object fields, the following rules
   * apply:
   *   - container types (maps, lists, sets) are set to a valid, empty instance of
   *     the respective container type,
   *   - structs are set to a new instance with all of its fields set to None,
   *   - unions are set to an instance with all None fields,
   *   - and, enums use their zero-arg constructor as the default value.
   */
  def unsetSlug: Tag = unsetField(5)

  /**
   * If the specified field is optional, it is set to None.
   * Note: If the field is required, it is set to a "safe" default value.
   * In the case of primitive fields, the default primitive value is used (zero for
   * numeric types and false for boolean).  For object fields, the following rules
   * apply:
   *   - container types (maps, lists, sets) are set to a valid, empty instance of
   *     the respective container type,
   *   - structs are set to a new instance with all of its fields set to None,
   *   - unions are set to an instance with all None fields,
   *   - and, enums use their zero-arg constructor as the default value.
   */
  def unsetSection: Tag = unsetField(6)

  /**
   * If the specified field is optional, it is set to None.
   * Note: If the field is required, it is set to a "safe" default value.
   * In the case of primitive fields, the default primitive value is used (zero for
   * numeric types and false for boolean).  For object fields, the following rules
   * apply:
   *   - container types (maps, lists, sets) are set to a valid, empty instance of
   *     the respective container type,
   *   - structs are set to a new instance with all of its fields set to None,
   *   - unions are set to an instance with all None fields,
   *   - and, enums use their zero-arg constructor as the default value.
   */
  def unsetPath: Tag = unsetField(7)

  /**
   * validate has an empty body, so this call never rejects a Tag. id is always written, while
   * fields 2 to 7 are written in id order and only when defined.
   */
  override def write(_oprot: TProtocol): _root_.scala.Unit = {
    Tag.validate(this)
    _oprot.writeStructBegin(Struct)
    _oprot.writeFieldBegin(IdField)
    _oprot.writeI64(id)
    _oprot.writeFieldEnd()
    if (`type`.isDefined) {
      val type_item = `type`.get
      _oprot.writeFieldBegin(TypeField)
      _oprot.writeString(type_item);      _oprot.writeFieldEnd()
    }
    if (internalName.isDefined) {
      val internalName_item = internalName.get
      _oprot.writeFieldBegin(InternalNameField)
      _oprot.writeString(internalName_item);      _oprot.writeFieldEnd()
    }
    if (externalName.isDefined) {
      val externalName_item = externalName.get
      _oprot.writeFieldBegin(ExternalNameField)
      _oprot.writeString(externalName_item);      _oprot.writeFieldEnd()
    }
    if (slug.isDefined) {
      val slug_item = slug.get
      _oprot.writeFieldBegin(SlugField)
      _oprot.writeString(slug_item);      _oprot.writeFieldEnd()
    }
    if (section.isDefined) {
      val section_item = section.get
      _oprot.writeFieldBegin(SectionField)
      section_item.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (path.isDefined) {
      val path_item = path.get
      _oprot.writeFieldBegin(PathField)
      _oprot.writeString(path_item);      _oprot.writeFieldEnd()
    }
    // The kept passthrough fields are handed over here, so unknown fields survive a decode and
    // write round trip.
    _root_.com.twitter.scrooge.internal.TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Passthrough fields are kept by default. The result is always an Immutable, whatever the source
   * instance was.
   */
  def copy(
    id: Long = this.id,
    `type`: _root_.scala.Option[String] = this.`type`,
    internalName: _root_.scala.Option[String] = this.internalName,
    externalName: _root_.scala.Option[String] = this.externalName,
    slug: _root_.scala.Option[String] = this.slug,
    section: _root_.scala.Option[Section] = this.section,
    path: _root_.scala.Option[String] = this.path,
    _passthroughFields: immutable.Map[Short, TFieldBlob] = this._passthroughFields
  ): Tag =
    new Immutable(
      id,
      `type`,
      internalName,
      externalName,
      slug,
      section,
      path,
      _passthroughFields
    )

  /**
   * Any Tag implementation can compare equal to any other Tag.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[Tag]

  /**
   * Only the seven product elements and the passthrough map are compared. An Immutable and a
   * LazyImmutable holding the same values are therefore equal.
   */
  private[this] def _equals(other: Tag): Boolean =
    this.productArity == other.productArity &&
    this.productIterator.sameElements(other.productIterator) &&
    this._passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
    _equals(other.asInstanceOf[Tag])

  /**
   * The hash covers the product elements only. Values that are equal under _equals still get the
   * same hash, since _equals also requires those elements to match.
   */
  override def hashCode(): Int = {
    _root_.scala.runtime.ScalaRunTime._hashCode(this)
  }

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "Tag"

  def _codec: ValidatingThriftStructCodec3[Tag] = Tag

  /**
   * The builder starts from this instance's current field values.
   */
  def newBuilder(): StructBuilder[Tag] = new TagStructBuilder(_root_.scala.Some(this), fieldTypes)
}

private[thrift] class TagStructBuilder(instance: Option[Tag], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[Tag](fieldTypes) {

  import Tag._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: Tag = instance.getOrElse(unsafeEmpty)

  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  def build(): Tag =
    new Immutable(
      fieldOr(0, _struct.id),
      fieldOr(1, _struct.`type`),
      fieldOr(2, _struct.internalName),
      fieldOr(3, _struct.externalName),
      fieldOr(4, _struct.slug),
      fieldOr(5, _struct.section),
      fieldOr(6, _struct.path),
      _struct._passthroughFields
    )
}
