/*
 * Models an image record with four Thrift fields: a required list of ImageAsset, an optional
 * master asset, a required mediaId string and an optional source string. The companion object acts
 * as the codec, holding field descriptors and metadata, validating instances, and decoding either
 * eagerly into Immutable or, when the input is a LazyTProtocol, into LazyImmutable, which keeps
 * offsets of its string fields and decodes them on first access. The Image trait supplies writing,
 * per-field blob extraction and replacement, copying and equality for both implementations.
 * ImageStructBuilder assembles instances from positional field values. Field ids not recognised
 * while decoding are kept as passthrough blobs and written back after the known fields.
 */
package com.gu.contentatom.thrift

import scala.collection.Seq
import scala.reflect.{ClassTag, classTag}

/**
 * Encoding always goes through the struct's own write; decoding picks the lazy or eager path from
 * the type of the input protocol.
 */
object Image extends com.twitter.scrooge.ValidatingThriftStructCodec3[Image] with com.twitter.scrooge.StructBuilderFactory[Image] with scala.Serializable { self =>
  
  val Struct = new org.apache.thrift.protocol.TStruct("Image")
  /**
   * Ids 1 to 4 and the wire types declared here must agree with the ids matched in decodeInternal,
   * getFieldBlob, setField and unsetField.
   */
  val AssetsField = new org.apache.thrift.protocol.TField("assets", org.apache.thrift.protocol.TType.LIST, 1)
  val AssetsFieldManifest = manifest[Seq[ImageAsset]]
  val MasterField = new org.apache.thrift.protocol.TField("master", org.apache.thrift.protocol.TType.STRUCT, 2)
  val MasterFieldManifest = manifest[ImageAsset]
  val MediaIdField = new org.apache.thrift.protocol.TField("mediaId", org.apache.thrift.protocol.TType.STRING, 3)
  val MediaIdFieldManifest = manifest[String]
  val SourceField = new org.apache.thrift.protocol.TField("source", org.apache.thrift.protocol.TType.STRING, 4)
  val SourceFieldManifest = manifest[String]
  
    
  import com.twitter.scrooge.{ThriftStructField, ThriftStructFieldInfo, ThriftStructMetaData}

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      AssetsField,
      false,
      true,
      AssetsFieldManifest,
      None,
      Some(Predef.manifest[ImageAsset]),
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(
          Nil
      )
    ),
    new ThriftStructFieldInfo(
      MasterField,
      true,
      false,
      MasterFieldManifest,
      None,
      None,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(
        ImageAsset.unsafeEmpty
      )
    ),
    new ThriftStructFieldInfo(
      MediaIdField,
      false,
      true,
      MediaIdFieldManifest,
      None,
      None,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(
        "empty"
      )
    ),
    new ThriftStructFieldInfo(
      SourceField,
      true,
      false,
      SourceFieldManifest,
      None,
      None,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(
        "empty"
      )
    )
  )

  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  /**
   * One ClassTag per builder position, in field-id order: 0 assets, 1 master, 2 mediaId, 3 source.
   * ImageStructBuilder.build reads its positions in this same order.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
      classTag[Seq[_]],
      classTag[Option[_]],
      classTag[String],
      classTag[Option[_]])

  /**
   * Struct fields in declaration order.
   */
  private[this] val structFields: scala.collection.immutable.Seq[ThriftStructField[Image]] = scala.collection.immutable.Seq[ThriftStructField[Image]](
      new ThriftStructField[Image](AssetsField, Some(AssetsFieldManifest), classOf[Image]) {
        // The cast to R is unchecked, so a caller asking for the wrong type only fails where the
        // value is used.
        def getValue[R](struct: Image): R = struct.assets.asInstanceOf[R]
      },
        new ThriftStructField[Image](MasterField, Some(MasterFieldManifest), classOf[Image]) {
        def getValue[R](struct: Image): R = struct.master.asInstanceOf[R]
      },
        new ThriftStructField[Image](MediaIdField, Some(MediaIdFieldManifest), classOf[Image]) {
        def getValue[R](struct: Image): R = struct.mediaId.asInstanceOf[R]
      },
        new ThriftStructField[Image](SourceField, Some(SourceFieldManifest), classOf[Image]) {
        def getValue[R](struct: Image): R = struct.source.asInstanceOf[R]
      })

  /**
   * Built lazily, so fieldInfos and structFields are only gathered when metadata is first
   * requested.
   */
  override lazy val metaData: ThriftStructMetaData[Image] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

/**
   * Checks that all required fields are non-null.
   */
  def validate(_item: Image): Unit = {
    

    // Only the two required fields are checked, assets first, and the first null found throws.
    // master and source are Options and are not checked here.
    if (_item.assets == null) throw new org.apache.thrift.protocol.TProtocolException("Required field assets cannot be null")
    if (_item.mediaId == null) throw new org.apache.thrift.protocol.TProtocolException("Required field mediaId cannot be null")
    
  }

  /**
   * Checks that the struct is a valid as a new instance. If there are any missing required or
   * construction required fields, return a non-empty list.
   */
  def validateNewInstance(item: Image): scala.collection.immutable.Seq[com.twitter.scrooge.validation.Issue] = {
    // Unlike validate, this collects every issue instead of throwing. The fieldInfos indexes 0 and
    // 2 are the assets and mediaId entries.
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]

    if (item.assets == null) {
      buf += new com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(0))
    }
    // Child validation runs even when the null check above has already recorded a missing field.
    buf ++= validateField(item.assets) //recurse into the child
    
    buf ++= validateField(item.master) //recurse into the child
    
    if (item.mediaId == null) {
      buf += new com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(2))
    }
    buf ++= validateField(item.mediaId) //recurse into the child
    
    buf ++= validateField(item.source) //recurse into the child
    

    buf.toList
  }

  /** 
   * Checks that the values inside of the struct are valid. If there are any invalid values like a number that's
   * out of bounds or a string that doesn't match a regex, return a non-empty set. 
   */
  def validateInstanceValue(item: Image): scala.collection.immutable.Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    // Because violations are held in a set, identical violations from different fields collapse
    // into one. Each field passes the annotations from its own fieldInfos entry, and every entry
    // here has an empty map.
    val violations = scala.collection.mutable.Set.empty[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]

    violations ++= validateFieldValue("assets", item.assets, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("master", item.master, fieldInfos(1).fieldAnnotations, None)
    violations ++= validateFieldValue("mediaId", item.mediaId, fieldInfos(2).fieldAnnotations, None)
    violations ++= validateFieldValue("source", item.source, fieldInfos(3).fieldAnnotations, None)

    violations.toSet
  }

  /**
   * Drops unknown fields from this struct and, through ImageAsset, from every nested asset and the
   * master. The four-argument constructor supplies the empty passthrough map.
   */
  def withoutPassthroughFields(original: Image): Image =
    new Immutable(
      assets =
        
          original.assets.map { field =>
            ImageAsset.withoutPassthroughFields(field)
          }
        ,
      master =
        
          original.master.map { field =>
            ImageAsset.withoutPassthroughFields(field)
          }
        ,
      mediaId =
        
          original.mediaId
        ,
      source =
        
          original.source
        
    )

  /**
   * No base instance, so every position the caller leaves unset falls back to unsafeEmpty.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[Image] = new ImageStructBuilder(None, fieldTypes)

  /**
   * Placeholder value whose required mediaId holds "empty" and whose assets is Nil, so it passes
   * validate.
   */
  lazy val unsafeEmpty: Image =
    new Immutable(
      assets =
        
          Nil
          
        ,
      master =
        
          None
        
      ,
      mediaId =
        
          "empty"
          
        ,
      source =
        
          None
          
        ,
      _passthroughFields =
        com.twitter.scrooge.internal.TProtocols.NoPassthroughFields
    )

  override def encode(_item: Image, _oproto: org.apache.thrift.protocol.TProtocol): Unit = { _item.write(_oproto) }
  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): Image =
    // Any LazyTProtocol input takes the lazy path; every other protocol decodes eagerly.
    if(_iprot.isInstanceOf[com.twitter.scrooge.LazyTProtocol]) decodeInternal(_iprot, true) else decodeInternal(_iprot, false) 

  /**
   * Forces eager decoding even when the protocol is a LazyTProtocol.
   */
  private[thrift] def eagerDecode(_iprot: org.apache.thrift.protocol.TProtocol): Image = decodeInternal(_iprot, false) 

  /**
   * Reads fields in whatever order they arrive until STOP. Each known id checks its wire type
   * before reading, and a repeated id overwrites the earlier value.
   */
  private[this] def decodeInternal(_iprot: org.apache.thrift.protocol.TProtocol, lazily: Boolean): Image = {
    var assets: Seq[ImageAsset] = Nil
    var _got_assets = false
    var master: Option[ImageAsset] =
      
        None
        
      
    // An offset of -1 means the field was not seen; LazyImmutable turns -1 into null for mediaId
    // and None for source.
    var mediaIdOffset: Int = -1
    var mediaId: String = null
    var _got_mediaId = false
    var sourceOffset: Int = -1
    var source: Option[String] =
      
        None
        
      
    var _passthroughFields: scala.collection.mutable.Builder[(Short, com.twitter.scrooge.TFieldBlob), Map[Short, com.twitter.scrooge.TFieldBlob]] = null
    var _done = false
    // The start offset is taken before readStructBegin so that the recorded byte range spans the
    // whole struct, which LazyImmutable.write copies out verbatim.
    val _start_offset = 
      if(lazily)
        _iprot.asInstanceOf[com.twitter.scrooge.LazyTProtocol].offset
      else
        -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == org.apache.thrift.protocol.TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.LIST, _fieldType, "assets")
            assets = readAssetsValue(_iprot)
            _got_assets = true
          case 2 =>
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.STRUCT, _fieldType, "master")
            master = Some(ImageAsset.decode(_iprot))
          case 3 =>
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.STRING, _fieldType, "mediaId")
            if (lazily) {
              // In lazy mode the string bytes are skipped and only their offset is kept.
              // _got_mediaId is still set, so the required check below passes.
              mediaIdOffset = _iprot.asInstanceOf[com.twitter.scrooge.LazyTProtocol].offsetSkipString
            } else {
              mediaId = _iprot.readString()
            }
            _got_mediaId = true
          case 4 =>
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.STRING, _fieldType, "source")
            if (lazily) {
              sourceOffset = _iprot.asInstanceOf[com.twitter.scrooge.LazyTProtocol].offsetSkipString
            } else {
              source = Some(_iprot.readString())
            }
          case _ =>
            // The builder is created on the first unknown field, so it stays null when none occur.
            _passthroughFields = com.twitter.scrooge.internal.TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Required fields are checked only after STOP. For example, input holding only field 3 fails
    // here on assets.
    if (!_got_assets) com.twitter.scrooge.internal.TProtocols.throwMissingRequiredField("Image", "assets")
    if (!_got_mediaId) com.twitter.scrooge.internal.TProtocols.throwMissingRequiredField("Image", "mediaId")
    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        com.twitter.scrooge.internal.TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[com.twitter.scrooge.LazyTProtocol]
      // The protocol's offset after readStructEnd marks the end of the struct's bytes, which pairs
      // with _start_offset.
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        assets,
        master,
        mediaIdOffset,
        sourceOffset,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        assets,
        master,
        mediaId,
        source,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * mediaId has no default because it is required. No validation runs here, so a null mediaId is
   * only rejected when write calls validate.
   */
  def apply(
    assets: Seq[ImageAsset] = Nil,
    master: Option[ImageAsset] = None,
    mediaId: String,
    source: Option[String] = None
  ): Image =
    new Immutable(
      assets,
      master,
      mediaId,
      source
    )

  /**
   * Always returns Some, so pattern matching on Image never fails at this extractor.
   */
  def unapply(_item: Image): Option[scala.Tuple4[Seq[ImageAsset], Option[ImageAsset], String, Option[String]]] = Some(_item.toTuple)


  /**
   * Each list element is decoded with ImageAsset.decode, which makes its own lazy or eager choice
   * from the same protocol.
   */
  private[thrift] def readAssetsValue(_iprot: org.apache.thrift.protocol.TProtocol): Seq[ImageAsset] = {
    com.twitter.scrooge.internal.TProtocols().readList(_iprot, ImageAsset.decode _)
  }

  private def writeAssetsValue(_oprot: org.apache.thrift.protocol.TProtocol, _value: Seq[ImageAsset]): Unit = {
    // The list is written with element type STRUCT, and each element serialises itself.
    com.twitter.scrooge.internal.TProtocols().writeList(
      _oprot,
      _value,
      org.apache.thrift.protocol.TType.STRUCT,
      (proto: org.apache.thrift.protocol.TProtocol, elem: ImageAsset) => elem.write(proto)
    )
  }

  /**
   * A codec for the Immutable class that forwards to Image's encode and decode and shares its
   * metadata.
   */
  object Immutable extends com.twitter.scrooge.ThriftStructCodec3[Image] with Serializable {
    override def encode(_item: Image, _oproto: org.apache.thrift.protocol.TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: org.apache.thrift.protocol.TProtocol): Image = Image.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[Image] = self.metaData
  }

  /**
   * The default read-only implementation of Image.  You typically should not need to
   * directly reference this class; instead, use the Image.apply method to construct
   * new instances.
   */
  class Immutable(
      val assets: Seq[ImageAsset],
      val master: Option[ImageAsset],
      val mediaId: String,
      val source: Option[String],
      override val _passthroughFields: Map[Short, com.twitter.scrooge.TFieldBlob])
    extends Image {
    /**
     * Convenience constructor that mirrors Image.apply, with an empty passthrough map.
     */
    def this(
      assets: Seq[ImageAsset] = Nil,
      master: Option[ImageAsset] = None,
      mediaId: String,
      source: Option[String] = None
    ) = this(
      assets,
      master,
      mediaId,
      source,
      Map.empty
    )
  }

  /**
   * This is another Immutable, this however keeps strings as lazy values that are lazily decoded from the backing
   * array byte on read.
   */
  private[this] class LazyImmutable(
      _proto: com.twitter.scrooge.LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      val assets: Seq[ImageAsset],
      val master: Option[ImageAsset],
      mediaIdOffset: Int,
      sourceOffset: Int,
      override val _passthroughFields: Map[Short, com.twitter.scrooge.TFieldBlob])
    extends Image {

    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      if (_oprot.isInstanceOf[com.twitter.scrooge.LazyTProtocol]) {
        // When the output is also a LazyTProtocol, the original bytes are copied unchanged, with
        // no validate and no field-by-field encoding. For example, start 10 and end 58 copy 48
        // bytes.
        _oprot.asInstanceOf[com.twitter.scrooge.LazyTProtocol].writeRaw(_buf, _start_offset, _end_offset - _start_offset)
      } else {
        super.write(_oprot)
      }
    }
    /**
     * Decoded from the buffer on first access and then cached. An offset of -1 gives null, which
     * write's validate would reject.
     */
    lazy val mediaId: String = if (mediaIdOffset == -1)
      null
    else {
      _proto.decodeString(_buf, mediaIdOffset)
    }
    lazy val source: Option[String] = if (sourceOffset == -1)
      None
    else {
      Some(_proto.decodeString(_buf, sourceOffset))
    }

    /**
     * The hash is computed once and cached. Computing it reads every product element, which forces
     * both lazy strings to decode.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

/**
 * Shared behaviour for both Immutable and LazyImmutable: serialisation, single-field get, set and
 * unset by id, copy, builder, and equality based on the four fields plus the passthrough map.
 */
trait Image
  extends com.twitter.scrooge.ThriftStruct
  with scala.Product4[Seq[ImageAsset], Option[ImageAsset], String, Option[String]]
  with com.twitter.scrooge.ValidatingThriftStruct[Image]
  with java.io.Serializable
{
  import Image._

  def assets: Seq[ImageAsset]
  def master: Option[ImageAsset]
  def mediaId: String
  def source: Option[String]

  /**
   * Empty by default; both implementations override it with the map captured at construction.
   */
  def _passthroughFields: Map[Short, com.twitter.scrooge.TFieldBlob] = Map.empty

  /**
   * Product positions follow field-id order, and equals, hashCode and toString all walk these
   * positions.
   */
  def _1: Seq[ImageAsset] = assets
  def _2: Option[ImageAsset] = master
  def _3: String = mediaId
  def _4: Option[String] = source

  def toTuple: scala.Tuple4[Seq[ImageAsset], Option[ImageAsset], String, Option[String]] = {
    (
      assets,
      master,
      mediaId,
      source
    )
  }

  /**
   * A passthrough blob with the same id takes precedence. Otherwise only the field's value, with
   * no field header, is written in compact protocol to a memory buffer, and an absent value or
   * unknown id gives None.
   */
  def getFieldBlob(_fieldId: Short): Option[com.twitter.scrooge.TFieldBlob] = {
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      val _buff = new org.apache.thrift.transport.TMemoryBuffer(32)
      val _oprot = new org.apache.thrift.protocol.TCompactProtocol(_buff)
      val _fieldOpt: Option[org.apache.thrift.protocol.TField] =
        _fieldId match {
          case 1 =>
            if (assets != null) {
              
                writeAssetsValue(_oprot, assets)
                Some(Image.AssetsField)
            } else {
              None
            }
          case 2 =>
            if (master.isDefined) {
              
                master.get.write(_oprot)
                Some(Image.MasterField)
            } else {
              None
            }
          case 3 =>
            if (mediaId != null) {
              
                _oprot.writeString(mediaId)
                Some(Image.MediaIdField)
            } else {
              None
            }
          case 4 =>
            if (source.isDefined) {
              
                _oprot.writeString(source.get)
                Some(Image.SourceField)
            } else {
              None
            }
          case _ => None
        }
      if (_fieldOpt.isDefined) {
        Some(com.twitter.scrooge.TFieldBlob(_fieldOpt.get, com.twitter.io.Buf.ByteArray.Owned(_buff.getArray)))
      } else {
        None
      }
    }
  }

  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, com.twitter.scrooge.TFieldBlob] = {
    // Ids with no blob are dropped, and repeated ids collapse into a single map entry.
    ids.flatMap { id => getFieldBlob(id).map {id -> _} }.toMap
  }

  /**
   * Decodes the blob's payload as the value of the matching field and leaves the other fields
   * unchanged. An unknown id is added to the passthrough map, replacing any blob already stored
   * under that id.
   */
  def setField(_blob: com.twitter.scrooge.TFieldBlob): Image = {
    var assets: Seq[ImageAsset] = this.assets
    var master: Option[ImageAsset] = this.master
    var mediaId: String = this.mediaId
    var source: Option[String] = this.source
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        assets = readAssetsValue(_iprot)
      case 2 =>
        master = Some(ImageAsset.decode(_iprot))
      case 3 =>
        mediaId = _iprot.readString()
      case 4 =>
        source = Some(_iprot.readString())
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    // The result is always an eager Immutable, even when this instance is lazy.
    new Immutable(
      assets,
      master,
      mediaId,
      source,
      _passthroughFields
    )
  }

  /**
   * Clears the field to Nil, None or null and also removes the id from the passthrough map; an
   * unknown id only affects that map. After unsetting mediaId, write throws through validate.
   */
  def unsetField(_fieldId: Short): Image = {
    var assets: Seq[ImageAsset] = this.assets
    var master: Option[ImageAsset] = this.master
    var mediaId: String = this.mediaId
    var source: Option[String] = this.source

    _fieldId match {
      case 1 =>
        assets = Nil
      case 2 =>
        master = None
      case 3 =>
        mediaId = null
      case 4 =>
        source = None
      case _ =>
    }
    new Immutable(
      assets,
      master,
      mediaId,
      source,
      _passthroughFields - _fieldId
    )
  }

  def unsetAssets: Image = unsetField(1)

  def unsetMaster: Image = unsetField(2)

  def unsetMediaId: Image = unsetField(3)

  def unsetSource: Image = unsetField(4)


  /**
   * validate runs first, so a null assets or mediaId throws before any byte is written. Known
   * fields are then written in id order, and absent optional fields are omitted.
   */
  override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    validate(this)
    _oprot.writeStructBegin(Struct)
    if (assets != null) {
      _oprot.writeFieldBegin(AssetsField)
      writeAssetsValue(_oprot, assets)
      _oprot.writeFieldEnd()
    }
    if (master.isDefined) {
      _oprot.writeFieldBegin(MasterField)
      master.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (mediaId ne null) {
      _oprot.writeFieldBegin(MediaIdField)
      _oprot.writeString(mediaId)
      _oprot.writeFieldEnd()
    }
    if (source.isDefined) {
      _oprot.writeFieldBegin(SourceField)
      _oprot.writeString(source.get)
      _oprot.writeFieldEnd()
    }
    // Appends the passthrough fields and then the struct terminator.
    com.twitter.scrooge.internal.TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Always builds an eager Immutable, and keeps the current passthrough fields unless new ones are
   * given.
   */
  def copy(
    assets: Seq[ImageAsset] = this.assets,
    master: Option[ImageAsset] = this.master,
    mediaId: String = this.mediaId,
    source: Option[String] = this.source,
    _passthroughFields: Map[Short, com.twitter.scrooge.TFieldBlob] = this._passthroughFields
  ): Image =
    new Immutable(
      assets,
      master,
      mediaId,
      source,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[Image]

  /**
   * Two Images with identical fields but different passthrough blobs are unequal. hashCode ignores
   * the blobs, which still keeps equal values with equal hashes.
   */
  private[this] def _equals(other: Image): Boolean =
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[Image])

  override def hashCode(): Int = scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "Image"

  def _codec: com.twitter.scrooge.ValidatingThriftStructCodec3[Image] = Image

  /**
   * Seeded with this instance, so positions left unset keep this instance's values.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[Image] = new ImageStructBuilder(Some(this), Image.fieldTypes)

}

private[thrift] class ImageStructBuilder(instance: Option[Image], fieldTypes: IndexedSeq[ClassTag[_]])
  extends com.twitter.scrooge.StructBuilder[Image](fieldTypes) {

  import Image._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: Image = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot in fieldArray counts as unset, so a position explicitly set to null also falls
   * back to the base value.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Positions 0 to 3 are read in the fieldTypes order that the companion defines.
   */
  def build(): Image =
    new Immutable(
      fieldOr(0, _struct.assets),
      fieldOr(1, _struct.master),
      fieldOr(2, _struct.mediaId),
      fieldOr(3, _struct.source),
      _struct._passthroughFields
    )
}
