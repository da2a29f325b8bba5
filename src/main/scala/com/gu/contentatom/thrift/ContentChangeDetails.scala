/*
 * Defines the Thrift struct for content change details: eight fields with wire ids 1 to 7 and 9,
 * where only revision (id 4, an i64) is required and the rest are optional ChangeRecord structs.
 * The companion object is the codec: decode reads fields in any order into local variables, keeps
 * unknown ids as passthrough blobs, rejects input missing revision, and builds either an Immutable
 * or, for a LazyTProtocol, a LazyImmutable that holds the raw bytes. The trait's write emits the
 * same fields in id order and then the passthrough blobs, so unknown fields survive a decode and
 * re-encode. setField, unsetField, copy and the struct builder each return a new Immutable and
 * leave the receiver as it was.
 */
package com.gu.contentatom.thrift

/**
 * Serves both as the codec that encode and decode dispatch through and as the factory for
 * builders; every ContentChangeDetails value delegates to it through _codec.
 */
object ContentChangeDetails extends com.twitter.scrooge.ValidatingThriftStructCodec3[ContentChangeDetails] with com.twitter.scrooge.StructBuilderFactory[ContentChangeDetails] with scala.Serializable {
  /**
   * Struct descriptor handed to writeStructBegin by write.
   */
  val Struct = new org.apache.thrift.protocol.TStruct("ContentChangeDetails")
  /**
   * Each TField pairs a name, wire type and field id; decodeInternal, getFieldBlob, setField and
   * unsetField match on these same ids, so changing one id means changing every match.
   */
  val LastModifiedField = new org.apache.thrift.protocol.TField("lastModified", org.apache.thrift.protocol.TType.STRUCT, 1)
  val LastModifiedFieldManifest = manifest[ChangeRecord]
  val CreatedField = new org.apache.thrift.protocol.TField("created", org.apache.thrift.protocol.TType.STRUCT, 2)
  val CreatedFieldManifest = manifest[ChangeRecord]
  val PublishedField = new org.apache.thrift.protocol.TField("published", org.apache.thrift.protocol.TType.STRUCT, 3)
  val PublishedFieldManifest = manifest[ChangeRecord]
  /**
   * The only i64 field and the only one decode insists on; the others are STRUCT-typed
   * ChangeRecords.
   */
  val RevisionField = new org.apache.thrift.protocol.TField("revision", org.apache.thrift.protocol.TType.I64, 4)
  val RevisionFieldManifest = manifest[Long]
  val TakenDownField = new org.apache.thrift.protocol.TField("takenDown", org.apache.thrift.protocol.TType.STRUCT, 5)
  val TakenDownFieldManifest = manifest[ChangeRecord]
  val ScheduledLaunchField = new org.apache.thrift.protocol.TField("scheduledLaunch", org.apache.thrift.protocol.TType.STRUCT, 6)
  val ScheduledLaunchFieldManifest = manifest[ChangeRecord]
  val EmbargoField = new org.apache.thrift.protocol.TField("embargo", org.apache.thrift.protocol.TType.STRUCT, 7)
  val EmbargoFieldManifest = manifest[ChangeRecord]
  /**
   * Id 9 follows id 7; an incoming field with id 8 is not matched anywhere and ends up in the
   * passthrough map.
   */
  val ExpiryField = new org.apache.thrift.protocol.TField("expiry", org.apache.thrift.protocol.TType.STRUCT, 9)
  val ExpiryFieldManifest = manifest[ChangeRecord]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[com.twitter.scrooge.ThriftStructFieldInfo] = scala.List[com.twitter.scrooge.ThriftStructFieldInfo](
    new com.twitter.scrooge.ThriftStructFieldInfo(
      LastModifiedField,
      true,
      false,
      LastModifiedFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      scala.collection.immutable.Map.empty,
      scala.collection.immutable.Map.empty,
      _root_.scala.None,
      _root_.scala.Option(ChangeRecord.unsafeEmpty)
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      CreatedField,
      true,
      false,
      CreatedFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      scala.collection.immutable.Map.empty,
      scala.collection.immutable.Map.empty,
      _root_.scala.None,
      _root_.scala.Option(ChangeRecord.unsafeEmpty)
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      PublishedField,
      true,
      false,
      PublishedFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      scala.collection.immutable.Map.empty,
      scala.collection.immutable.Map.empty,
      _root_.scala.None,
      _root_.scala.Option(ChangeRecord.unsafeEmpty)
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      RevisionField,
      false,
      true,
      RevisionFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      scala.collection.immutable.Map.empty,
      scala.collection.immutable.Map.empty,
      _root_.scala.None,
      _root_.scala.Option(0)
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      TakenDownField,
      true,
      false,
      TakenDownFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      scala.collection.immutable.Map.empty,
      scala.collection.immutable.Map.empty,
      _root_.scala.None,
      _root_.scala.Option(ChangeRecord.unsafeEmpty)
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      ScheduledLaunchField,
      true,
      false,
      ScheduledLaunchFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      scala.collection.immutable.Map.empty,
      scala.collection.immutable.Map.empty,
      _root_.scala.None,
      _root_.scala.Option(ChangeRecord.unsafeEmpty)
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      EmbargoField,
      true,
      false,
      EmbargoFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      scala.collection.immutable.Map.empty,
      scala.collection.immutable.Map.empty,
      _root_.scala.None,
      _root_.scala.Option(ChangeRecord.unsafeEmpty)
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      ExpiryField,
      true,
      false,
      ExpiryFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      scala.collection.immutable.Map.empty,
      scala.collection.immutable.Map.empty,
      _root_.scala.None,
      _root_.scala.Option(ChangeRecord.unsafeEmpty)
    )
  )

  /**
   * No struct-level annotations; passed into metaData as is.
   */
  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  /**
   * Positional types for the struct builder, in declaration order: positions 0 to 6 are ids 1 to 7
   * and position 7 is id 9. Optional positions expect an Option[ChangeRecord] rather than a bare
   * ChangeRecord, because build casts the stored value straight to the field type.
   */
  private val fieldTypes: IndexedSeq[scala.reflect.ClassTag[_]] = IndexedSeq[scala.reflect.ClassTag[_]](
    scala.reflect.classTag[Option[ChangeRecord]],
    scala.reflect.classTag[Option[ChangeRecord]],
    scala.reflect.classTag[Option[ChangeRecord]],
    scala.reflect.classTag[Long],
    scala.reflect.classTag[Option[ChangeRecord]],
    scala.reflect.classTag[Option[ChangeRecord]],
    scala.reflect.classTag[Option[ChangeRecord]],
    scala.reflect.classTag[Option[ChangeRecord]]
  )

  /**
   * One accessor per field, in the same order as fieldInfos, so reflective code can read a field
   * value from any instance.
   */
  private[this] val structFields: Seq[com.twitter.scrooge.ThriftStructField[ContentChangeDetails]] = Seq(
    new com.twitter.scrooge.ThriftStructField[ContentChangeDetails](
      LastModifiedField,
      _root_.scala.Some(LastModifiedFieldManifest),
      classOf[ContentChangeDetails]) {
        // The cast to R is unchecked; callers get an Option[ChangeRecord] here and must ask for
        // that type.
        def getValue[R](struct: ContentChangeDetails): R = struct.lastModified.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[ContentChangeDetails](
      CreatedField,
      _root_.scala.Some(CreatedFieldManifest),
      classOf[ContentChangeDetails]) {
        def getValue[R](struct: ContentChangeDetails): R = struct.created.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[ContentChangeDetails](
      PublishedField,
      _root_.scala.Some(PublishedFieldManifest),
      classOf[ContentChangeDetails]) {
        def getValue[R](struct: ContentChangeDetails): R = struct.published.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[ContentChangeDetails](
      RevisionField,
      _root_.scala.Some(RevisionFieldManifest),
      classOf[ContentChangeDetails]) {
        // Returns the revision Long, boxed when R is a reference type.
        def getValue[R](struct: ContentChangeDetails): R = struct.revision.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[ContentChangeDetails](
      TakenDownField,
      _root_.scala.Some(TakenDownFieldManifest),
      classOf[ContentChangeDetails]) {
        def getValue[R](struct: ContentChangeDetails): R = struct.takenDown.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[ContentChangeDetails](
      ScheduledLaunchField,
      _root_.scala.Some(ScheduledLaunchFieldManifest),
      classOf[ContentChangeDetails]) {
        def getValue[R](struct: ContentChangeDetails): R = struct.scheduledLaunch.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[ContentChangeDetails](
      EmbargoField,
      _root_.scala.Some(EmbargoFieldManifest),
      classOf[ContentChangeDetails]) {
        def getValue[R](struct: ContentChangeDetails): R = struct.embargo.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[ContentChangeDetails](
      ExpiryField,
      _root_.scala.Some(ExpiryFieldManifest),
      classOf[ContentChangeDetails]) {
        def getValue[R](struct: ContentChangeDetails): R = struct.expiry.asInstanceOf[R]
    }
  )

  /**
   * Bundles the codec, accessors and field infos for reflection; lazy, so it is built on first use
   * only.
   */
  override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[ContentChangeDetails] =
    com.twitter.scrooge.ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that the struct is a valid as a new instance. If there are any missing required or
   * construction required fields, return a non-empty list.
   */
  def validateNewInstance(item: ContentChangeDetails): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    // Runs validateField on every field in declaration order and collects the issues in that
    // order; an empty list means no issues were found.
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    buf ++= validateField(item.lastModified)
    buf ++= validateField(item.created)
    buf ++= validateField(item.published)
    buf ++= validateField(item.revision)
    buf ++= validateField(item.takenDown)
    buf ++= validateField(item.scheduledLaunch)
    buf ++= validateField(item.embargo)
    buf ++= validateField(item.expiry)
    buf.toList
  }

  def validate(_item: ContentChangeDetails): Unit = {
    }

  /**
   * Collects the validation violations found in the value of each field.
   */
  def validateInstanceValue(item: ContentChangeDetails): scala.Predef.Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    // A set, so an identical violation reported twice appears once in the result.
    val violations = scala.collection.mutable.Set.empty[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]
    // fieldInfos is indexed by position, so these indices only stay right while fieldInfos keeps
    // declaration order; every annotation map there is empty.
    violations ++= validateFieldValue("lastModified", item.lastModified, fieldInfos(0).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("created", item.created, fieldInfos(1).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("published", item.published, fieldInfos(2).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("revision", item.revision, fieldInfos(3).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("takenDown", item.takenDown, fieldInfos(4).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("scheduledLaunch", item.scheduledLaunch, fieldInfos(5).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("embargo", item.embargo, fieldInfos(6).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("expiry", item.expiry, fieldInfos(7).fieldAnnotations, _root_.scala.None)
    violations.toSet
  }

  /**
   * Builds a copy with no unknown fields at any level: each present ChangeRecord is stripped
   * recursively, revision is copied, and the eight-argument constructor gives the new top-level
   * value an empty passthrough map.
   */
  def withoutPassthroughFields(original: ContentChangeDetails): ContentChangeDetails =
    new Immutable(
      lastModified = original.lastModified.map { field => ChangeRecord.withoutPassthroughFields(field)},
      created = original.created.map { field => ChangeRecord.withoutPassthroughFields(field)},
      published = original.published.map { field => ChangeRecord.withoutPassthroughFields(field)},
      revision = original.revision,
      takenDown = original.takenDown.map { field => ChangeRecord.withoutPassthroughFields(field)},
      scheduledLaunch = original.scheduledLaunch.map { field => ChangeRecord.withoutPassthroughFields(field)},
      embargo = original.embargo.map { field => ChangeRecord.withoutPassthroughFields(field)},
      expiry = original.expiry.map { field => ChangeRecord.withoutPassthroughFields(field)}
    )

  /**
   * Delegates to the value's own write, so a LazyImmutable sent to a LazyTProtocol is copied as
   * raw bytes rather than re-encoded.
   */
  override def encode(_item: ContentChangeDetails, _oproto: org.apache.thrift.protocol.TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Returns a builder for constructing new instances from field values.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[ContentChangeDetails] = new ContentChangeDetailsStructBuilder(None, ContentChangeDetails.fieldTypes)
  /**
   * Base value with every optional field None, revision 0 and no passthrough fields; a builder
   * made without an instance fills unset positions from it.
   */
  lazy val unsafeEmpty: ContentChangeDetails =
    new Immutable(
      lastModified = None,
      created = None,
      published = None,
      revision = 0L,
      takenDown = None,
      scheduledLaunch = None,
      embargo = None,
      expiry = None,
      _passthroughFields = com.twitter.scrooge.internal.TProtocols.NoPassthroughFields
    )

  /**
   * Picks lazy decoding only when the protocol is a LazyTProtocol, because the lazy path needs its
   * buffer and offsets.
   */
  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): ContentChangeDetails = if (_iprot.isInstanceOf[com.twitter.scrooge.LazyTProtocol]) {
    decodeInternal(_iprot, true)
  } else {
    decodeInternal(_iprot, false)
  }

  /**
   * Always decodes eagerly into an Immutable, even from a LazyTProtocol.
   */
  private[thrift] def eagerDecode(_iprot: org.apache.thrift.protocol.TProtocol): ContentChangeDetails =
    decodeInternal(_iprot, false)

  /**
   * Reads one struct from the protocol; fields may arrive in any order, and a repeated id
   * overwrites the earlier value.
   */
  private[this] def decodeInternal(_iprot: org.apache.thrift.protocol.TProtocol, lazily: Boolean): ContentChangeDetails = {
    var lastModified: Option[ChangeRecord] = None
    var created: Option[ChangeRecord] = None
    var published: Option[ChangeRecord] = None
    var revision: Long = 0L
    // Tracks whether id 4 was seen, since revision's default of 0 cannot tell an absent field from
    // an explicit 0.
    var _got_revision = false
    var takenDown: Option[ChangeRecord] = None
    var scheduledLaunch: Option[ChangeRecord] = None
    var embargo: Option[ChangeRecord] = None
    var expiry: Option[ChangeRecord] = None
    // Stays null until the first unknown field id, so structs with no unknown fields never
    // allocate a map builder.
    var _passthroughFields: scala.collection.mutable.Builder[(Short, com.twitter.scrooge.TFieldBlob), scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob]] = null
    var _done = false
    // Offset taken before readStructBegin, so the raw slice kept by LazyImmutable covers the whole
    // struct; -1 on the eager path, where it is never used.
    val _start_offset = lazily match {
      case true => _iprot.asInstanceOf[com.twitter.scrooge.LazyTProtocol].offset
      case false => -1
    }

    // Loops field by field until the STOP marker that ends the struct.
    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      // STOP has no field id or payload, so the loop ends without calling readFieldEnd.
      if (_fieldType == org.apache.thrift.protocol.TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // lastModified
            // Checks the wire type against STRUCT before ChangeRecord.decode reads anything, so a
            // field whose id matches but whose type differs is not parsed as a ChangeRecord.
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.STRUCT, _fieldType, "lastModified")
            lastModified = _root_.scala.Some(ChangeRecord.decode(_iprot))
          }
          case 2 => { // created
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.STRUCT, _fieldType, "created")
            created = _root_.scala.Some(ChangeRecord.decode(_iprot))
          }
          case 3 => { // published
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.STRUCT, _fieldType, "published")
            published = _root_.scala.Some(ChangeRecord.decode(_iprot))
          }
          case 4 => { // revision
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.I64, _fieldType, "revision")
            // Example: a field header with id 4 and type I64 followed by the value 12 sets
            // revision to 12 and marks it as seen.
            revision = _iprot.readI64()
            _got_revision = true
          }
          case 5 => { // takenDown
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.STRUCT, _fieldType, "takenDown")
            takenDown = _root_.scala.Some(ChangeRecord.decode(_iprot))
          }
          case 6 => { // scheduledLaunch
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.STRUCT, _fieldType, "scheduledLaunch")
            scheduledLaunch = _root_.scala.Some(ChangeRecord.decode(_iprot))
          }
          case 7 => { // embargo
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.STRUCT, _fieldType, "embargo")
            embargo = _root_.scala.Some(ChangeRecord.decode(_iprot))
          }
          case 9 => { // expiry
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.STRUCT, _fieldType, "expiry")
            expiry = _root_.scala.Some(ChangeRecord.decode(_iprot))
          }
          // Any id other than 1 to 7 and 9 is read as a raw blob and kept, so it can be written
          // back out unchanged.
          case _ =>
            _passthroughFields = com.twitter.scrooge.internal.TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        // Must follow every matched or passthrough field so the protocol stays aligned for the
        // next field header.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Checked only after the whole struct has been read; for example, input holding ids 1 and 9
    // but no id 4 fails here even though both fields parsed.
    if (!_got_revision) com.twitter.scrooge.internal.TProtocols.throwMissingRequiredField("ContentChangeDetails", "revision")

    // Turns a never-created builder into the shared empty passthrough map.
    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        com.twitter.scrooge.internal.TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()

    // The lazy result records the start and the current end offset of the struct within the
    // protocol's buffer, so write can replay exactly those bytes.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[com.twitter.scrooge.LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        lastModified,
        created,
        published,
        revision,
        takenDown,
        scheduledLaunch,
        embargo,
        expiry,
        _passthroughFieldsResult
      )
    } else {
      // The eager path keeps only the decoded values and the passthrough map.
      new Immutable(
        lastModified,
        created,
        published,
        revision,
        takenDown,
        scheduledLaunch,
        embargo,
        expiry,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * revision has no default, so every call must supply it; the optional fields default to None and
   * the result carries no passthrough fields.
   */
  def apply(
    lastModified: Option[ChangeRecord] = None,
    created: Option[ChangeRecord] = None,
    published: Option[ChangeRecord] = None,
    revision: Long,
    takenDown: Option[ChangeRecord] = None,
    scheduledLaunch: Option[ChangeRecord] = None,
    embargo: Option[ChangeRecord] = None,
    expiry: Option[ChangeRecord] = None
  ): ContentChangeDetails =
    // Uses the eight-argument constructor, which supplies an empty passthrough map.
    new Immutable(
      lastModified,
      created,
      published,
      revision,
      takenDown,
      scheduledLaunch,
      embargo,
      expiry
    )

  /**
   * Always matches, giving the eight fields in declaration order.
   */
  def unapply(_item: ContentChangeDetails): _root_.scala.Option[_root_.scala.Tuple8[Option[ChangeRecord], Option[ChangeRecord], Option[ChangeRecord], Long, Option[ChangeRecord], Option[ChangeRecord], Option[ChangeRecord], Option[ChangeRecord]]] = _root_.scala.Some(_item.toTuple)


  /**
   * Codec whose encode, decode and metadata all delegate to the companion, so decoding through it
   * can still yield a LazyImmutable.
   */
  object Immutable extends com.twitter.scrooge.ThriftStructCodec3[ContentChangeDetails] with scala.Serializable {
    override def encode(_item: ContentChangeDetails, _oproto: org.apache.thrift.protocol.TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: org.apache.thrift.protocol.TProtocol): ContentChangeDetails = ContentChangeDetails.decode(_iprot)
    override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[ContentChangeDetails] = ContentChangeDetails.metaData
  }

  /**
   * The default read-only implementation of ContentChangeDetails.  You typically should not need to
   * directly reference this class; instead, use the ContentChangeDetails.apply method to construct
   * new instances.
   */
  class Immutable(
    val lastModified: Option[ChangeRecord],
    val created: Option[ChangeRecord],
    val published: Option[ChangeRecord],
    val revision: Long,
    val takenDown: Option[ChangeRecord],
    val scheduledLaunch: Option[ChangeRecord],
    val embargo: Option[ChangeRecord],
    val expiry: Option[ChangeRecord],
    override val _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob])
  extends ContentChangeDetails {
    /**
     * Convenience constructor mirroring apply's defaults; it fills in an empty passthrough map.
     */
    def this(
      lastModified: Option[ChangeRecord] = None,
      created: Option[ChangeRecord] = None,
      published: Option[ChangeRecord] = None,
      revision: Long,
      takenDown: Option[ChangeRecord] = None,
      scheduledLaunch: Option[ChangeRecord] = None,
      embargo: Option[ChangeRecord] = None,
      expiry: Option[ChangeRecord] = None
    ) = this(
      lastModified,
      created,
      published,
      revision,
      takenDown,
      scheduledLaunch,
      embargo,
      expiry,
      Map.empty
    )
  }

  /**
   * Variant produced by lazy decoding. It keeps the raw encoded bytes so that writing to a
   * LazyTProtocol copies them back unchanged.
   */
  private[this] class LazyImmutable(
    _proto: com.twitter.scrooge.LazyTProtocol,
    _buf: Array[Byte],
    _start_offset: Int,
    _end_offset: Int,
    val lastModified: Option[ChangeRecord],
    val created: Option[ChangeRecord],
    val published: Option[ChangeRecord],
    val revision: Long,
    val takenDown: Option[ChangeRecord],
    val scheduledLaunch: Option[ChangeRecord],
    val embargo: Option[ChangeRecord],
    val expiry: Option[ChangeRecord],
    override val _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob])
  extends ContentChangeDetails {

    /**
     * Writing to a LazyTProtocol copies the original bytes from _start_offset up to _end_offset;
     * any other protocol goes through the trait's field-by-field write.
     */
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      _oprot match {
        // The length is the span between the two offsets recorded by decodeInternal.
        case i: com.twitter.scrooge.LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Caches the product-based hash after the first call; the fields are vals, so the cached value
     * stays valid.
     */
    override lazy val hashCode: Int = super.hashCode
  }

}

/**
 * Common interface of Immutable and LazyImmutable, which differ only in how they write; equality,
 * hashing and toString work on the eight fields in declaration order.
 */
trait ContentChangeDetails
  extends com.twitter.scrooge.ThriftStruct
  with scala.Product8[Option[ChangeRecord], Option[ChangeRecord], Option[ChangeRecord], Long, Option[ChangeRecord], Option[ChangeRecord], Option[ChangeRecord], Option[ChangeRecord]]
  with com.twitter.scrooge.ValidatingThriftStruct[ContentChangeDetails]
  with java.io.Serializable
{
  import ContentChangeDetails._

  /**
   * Both implementations provide these as constructor vals.
   */
  def lastModified: Option[ChangeRecord]
  def created: Option[ChangeRecord]
  def published: Option[ChangeRecord]
  def revision: Long
  def takenDown: Option[ChangeRecord]
  def scheduledLaunch: Option[ChangeRecord]
  def embargo: Option[ChangeRecord]
  def expiry: Option[ChangeRecord]

  /**
   * Empty by default; both implementations override it with the map they were built with.
   */
  def _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob] = scala.collection.immutable.Map.empty

  /**
   * Product8 accessors in declaration order; productIterator walks them in this order for equals,
   * hashCode and toString.
   */
  def _1: Option[ChangeRecord] = lastModified
  def _2: Option[ChangeRecord] = created
  def _3: Option[ChangeRecord] = published
  def _4: Long = revision
  def _5: Option[ChangeRecord] = takenDown
  def _6: Option[ChangeRecord] = scheduledLaunch
  def _7: Option[ChangeRecord] = embargo
  def _8: Option[ChangeRecord] = expiry

  /**
   * The same values unapply returns.
   */
  def toTuple: _root_.scala.Tuple8[Option[ChangeRecord], Option[ChangeRecord], Option[ChangeRecord], Long, Option[ChangeRecord], Option[ChangeRecord], Option[ChangeRecord], Option[ChangeRecord]] = {
    (
      lastModified,
      created,
      published,
      revision,
      takenDown,
      scheduledLaunch,
      embargo,
      expiry
    )
  }

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is not present, then None is returned -- unless the requested field is in the ThriftStruct's
   * _passthroughFields in which case we'll return the raw data from there.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[com.twitter.scrooge.TFieldBlob] = {
    // Both lazy, so the buffer and protocol are only created when a known field has to be encoded.
    lazy val _buff = new org.apache.thrift.transport.TMemoryBuffer(32)
    lazy val _oprot = new org.apache.thrift.protocol.TCompactProtocol(_buff)
    // A passthrough entry with the requested id is returned as is, ahead of any known field with
    // that id.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[org.apache.thrift.protocol.TField] =
        _fieldId match {
          case 1 =>
            if (lastModified.isDefined) {
              _root_.scala.Some({
                lastModified.get.write(_oprot)
                LastModifiedField
              })
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (created.isDefined) {
              _root_.scala.Some({
                created.get.write(_oprot)
                CreatedField
              })
            } else {
              _root_.scala.None
            }
          case 3 =>
            if (published.isDefined) {
              _root_.scala.Some({
                published.get.write(_oprot)
                PublishedField
              })
            } else {
              _root_.scala.None
            }
          // revision is always present, so id 4 always gives a blob, even when it is 0.
          case 4 =>
            _root_.scala.Some({
              _oprot.writeI64(revision)
              RevisionField
            })
          case 5 =>
            if (takenDown.isDefined) {
              _root_.scala.Some({
                takenDown.get.write(_oprot)
                TakenDownField
              })
            } else {
              _root_.scala.None
            }
          case 6 =>
            if (scheduledLaunch.isDefined) {
              _root_.scala.Some({
                scheduledLaunch.get.write(_oprot)
                ScheduledLaunchField
              })
            } else {
              _root_.scala.None
            }
          case 7 =>
            if (embargo.isDefined) {
              _root_.scala.Some({
                embargo.get.write(_oprot)
                EmbargoField
              })
            } else {
              _root_.scala.None
            }
          case 9 =>
            if (expiry.isDefined) {
              _root_.scala.Some({
                expiry.get.write(_oprot)
                ExpiryField
              })
            } else {
              _root_.scala.None
            }
          // An id that is neither known nor in the passthrough map gives None; for example, 8
          // gives None unless a blob for 8 was kept.
          case _ => _root_.scala.None
        }
      // Wraps the buffer's backing array as the blob's payload, paired with the field's
      // descriptor.
      _fieldOpt.map(field =>
        new com.twitter.scrooge.TFieldBlob(field, com.twitter.io.Buf.ByteArray.Owned(_buff.getArray))
      )
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, com.twitter.scrooge.TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is not known, then the blob will be placed in _passthroughFields.
   */
  def setField(_blob: com.twitter.scrooge.TFieldBlob): ContentChangeDetails = {
    // Starts from this value's fields and replaces only the one the blob names, so the result
    // differs from the receiver in at most one field.
    var lastModified: Option[ChangeRecord] = this.lastModified
    var created: Option[ChangeRecord] = this.created
    var published: Option[ChangeRecord] = this.published
    var revision: Long = this.revision
    var takenDown: Option[ChangeRecord] = this.takenDown
    var scheduledLaunch: Option[ChangeRecord] = this.scheduledLaunch
    var embargo: Option[ChangeRecord] = this.embargo
    var expiry: Option[ChangeRecord] = this.expiry
    // A local copy of the immutable map; adding to it below does not change the receiver.
    var _passthroughFields = this._passthroughFields
    // The blob supplies a protocol positioned at its encoded value, which is decoded according to
    // the blob's id alone.
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        lastModified = Some(ChangeRecord.decode(_iprot))
      case 2 =>
        created = Some(ChangeRecord.decode(_iprot))
      case 3 =>
        published = Some(ChangeRecord.decode(_iprot))
      case 4 =>
        revision = _iprot.readI64()
      case 5 =>
        takenDown = Some(ChangeRecord.decode(_iprot))
      case 6 =>
        scheduledLaunch = Some(ChangeRecord.decode(_iprot))
      case 7 =>
        embargo = Some(ChangeRecord.decode(_iprot))
      case 9 =>
        expiry = Some(ChangeRecord.decode(_iprot))
      // An unknown id is stored under that id, replacing any blob already kept for it.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    // Always an Immutable, even when the receiver was a LazyImmutable.
    new Immutable(
      lastModified,
      created,
      published,
      revision,
      takenDown,
      scheduledLaunch,
      embargo,
      expiry,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the _passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): ContentChangeDetails = {
    // Copies the current values so that only the matched field is reset.
    var lastModified: Option[ChangeRecord] = this.lastModified
    var created: Option[ChangeRecord] = this.created
    var published: Option[ChangeRecord] = this.published
    var revision: Long = this.revision
    var takenDown: Option[ChangeRecord] = this.takenDown
    var scheduledLaunch: Option[ChangeRecord] = this.scheduledLaunch
    var embargo: Option[ChangeRecord] = this.embargo
    var expiry: Option[ChangeRecord] = this.expiry

    // Optional fields go back to None and revision to 0; for example, unsetField(4) on revision 12
    // yields revision 0.
    _fieldId match {
      case 1 =>
        lastModified = None
      case 2 =>
        created = None
      case 3 =>
        published = None
      case 4 =>
        revision = 0L
      case 5 =>
        takenDown = None
      case 6 =>
        scheduledLaunch = None
      case 7 =>
        embargo = None
      case 9 =>
        expiry = None
      // An unknown id changes no known field; it only matters for the passthrough removal below.
      case _ =>
    }
    // The id is removed from the passthrough map whatever it is, so unsetField(8) drops a kept
    // blob with id 8.
    new Immutable(
      lastModified,
      created,
      published,
      revision,
      takenDown,
      scheduledLaunch,
      embargo,
      expiry,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Each helper forwards the field's wire id to unsetField.
   */
  def unsetLastModified: ContentChangeDetails = unsetField(1)

  def unsetCreated: ContentChangeDetails = unsetField(2)

  def unsetPublished: ContentChangeDetails = unsetField(3)

  /**
   * Resets revision to 0; the field is still written, because write always emits it.
   */
  def unsetRevision: ContentChangeDetails = unsetField(4)

  def unsetTakenDown: ContentChangeDetails = unsetField(5)

  def unsetScheduledLaunch: ContentChangeDetails = unsetField(6)

  def unsetEmbargo: ContentChangeDetails = unsetField(7)

  /**
   * Uses wire id 9, not 8.
   */
  def unsetExpiry: ContentChangeDetails = unsetField(9)


  /**
   * Writes fields in ascending id order; optional fields are skipped when None, and only then are
   * the passthrough blobs written.
   */
  override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    ContentChangeDetails.validate(this)
    _oprot.writeStructBegin(Struct)
    if (lastModified.isDefined) {
      _oprot.writeFieldBegin(LastModifiedField)
      lastModified.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (created.isDefined) {
      _oprot.writeFieldBegin(CreatedField)
      created.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (published.isDefined) {
      _oprot.writeFieldBegin(PublishedField)
      published.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    // Written unconditionally because revision is required and decode fails without it.
    _oprot.writeFieldBegin(RevisionField)
    _oprot.writeI64(revision)
    _oprot.writeFieldEnd()
    if (takenDown.isDefined) {
      _oprot.writeFieldBegin(TakenDownField)
      takenDown.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (scheduledLaunch.isDefined) {
      _oprot.writeFieldBegin(ScheduledLaunchField)
      scheduledLaunch.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (embargo.isDefined) {
      _oprot.writeFieldBegin(EmbargoField)
      embargo.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (expiry.isDefined) {
      _oprot.writeFieldBegin(ExpiryField)
      expiry.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    // Appends the passthrough blobs and closes the struct, so unknown fields from decode are
    // written out again.
    com.twitter.scrooge.internal.TProtocols.finishWritingStruct(
      _oprot, _passthroughFields)
  }


  /**
   * Every argument defaults to the current value, so copy(revision = 5) changes only revision and
   * keeps the passthrough map; the result is an Immutable, so a lazy instance's raw bytes are not
   * carried over.
   */
  def copy(
    lastModified: Option[ChangeRecord] = this.lastModified,
    created: Option[ChangeRecord] = this.created,
    published: Option[ChangeRecord] = this.published,
    revision: Long = this.revision,
    takenDown: Option[ChangeRecord] = this.takenDown,
    scheduledLaunch: Option[ChangeRecord] = this.scheduledLaunch,
    embargo: Option[ChangeRecord] = this.embargo,
    expiry: Option[ChangeRecord] = this.expiry,
    _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob] = this._passthroughFields
  ): ContentChangeDetails =
    new Immutable(
      lastModified,
      created,
      published,
      revision,
      takenDown,
      scheduledLaunch,
      embargo,
      expiry,
      _passthroughFields
    )

  /**
   * Any ContentChangeDetails can be compared, so an Immutable and a LazyImmutable with the same
   * contents are equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[ContentChangeDetails]

  /**
   * Compares the eight fields in order and then the passthrough maps; the raw bytes of a lazy
   * instance take no part.
   */
  private[this] def _equals(other: ContentChangeDetails): Boolean =
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  /**
   * The cast is reached only after canEqual has confirmed the type.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[ContentChangeDetails])

  /**
   * Hashes the product elements and prefix; the passthrough map is left out, which still keeps
   * equal values hashing alike.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)

  /**
   * Used as the type name by toString and the product hash.
   */
  override def productPrefix: String = "ContentChangeDetails"

  /**
   * Links each value back to the companion codec.
   */
  def _codec: com.twitter.scrooge.ValidatingThriftStructCodec3[ContentChangeDetails] = ContentChangeDetails

  /**
   * Returns a mutable builder, allowing you to generate new instances from this
   * point. ContentChangeDetails is an immutable.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[ContentChangeDetails] = new ContentChangeDetailsStructBuilder(Some(this), ContentChangeDetails.fieldTypes)
}

/**
 * Builder over positional slots: a slot set through the StructBuilder base overrides the field at
 * that position, and build fills the rest from the starting value.
 */
private[thrift] class ContentChangeDetailsStructBuilder(instance: Option[ContentChangeDetails], fieldTypes: IndexedSeq[scala.reflect.ClassTag[_]])
  extends com.twitter.scrooge.StructBuilder[ContentChangeDetails](fieldTypes) {

  import ContentChangeDetails._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: ContentChangeDetails = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot means the position was never set; otherwise the stored value is cast to the field
   * type without a check.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Example: starting from unsafeEmpty with only position 3 set to 5L, build gives revision 5 and
   * every optional field None; the passthrough fields always come from the starting value.
   */
  def build(): ContentChangeDetails =
    new Immutable(
      fieldOr(0, _struct.lastModified),
      fieldOr(1, _struct.created),
      fieldOr(2, _struct.published),
      fieldOr(3, _struct.revision),
      fieldOr(4, _struct.takenDown),
      fieldOr(5, _struct.scheduledLaunch),
      fieldOr(6, _struct.embargo),
      fieldOr(7, _struct.expiry),
      _struct._passthroughFields
    )
}
