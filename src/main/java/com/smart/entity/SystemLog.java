/*
 * Maps one row of SYSTEM_LOG to a JPA entity that records a timestamp, a content text and a czip
 * string, linked to a User through the USER_ID column. The constructors let callers build an empty
 * entry, an entry with just an id, or an entry with every field set at once.
 */
package com.smart.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "SYSTEM_LOG")
public class SystemLog implements Serializable {

  private static final long serialVersionUID = 1L;
  /**
   * Under the IDENTITY strategy the database assigns SL_ID on insert, so a new entry built with
   * the no-argument constructor has a null id until it has been persisted and flushed.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY, 
      generator = "GENERATOR_SEQ_SYSTEM_LOG")
  @SequenceGenerator(name ="GENERATOR_SEQ_SYSTEM_LOG", 
      sequenceName = "SEQ_SYSTEM_LOG", initialValue = 1, allocationSize = 1)
  @Column(name = "SL_ID", unique = true, nullable = false, precision = 10,
      scale = 0)
  private Long slId;
  @Column(name = "OPERATIME", length = 7)
  @Temporal(TemporalType.TIMESTAMP)
  private Date operatime;
  @Column(name = "CONTENT", length = 500)
  private String content;
  @Column(name = "CZIP", length = 20)
  private String czip;
  /**
   * Lazy, so the User is only fetched on first access through getUser, which needs an open
   * persistence context.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "USER_ID")
  private User user;

  public SystemLog() {
  }
  
  public SystemLog(Long slId) {
    this.slId = slId;
  }
  
  public SystemLog(Long slId, User user, Date operatime,
          String content, String czip) {
    this.slId = slId;
    this.user = user;
    this.operatime = operatime;
    this.content = content;
    this.czip = czip;
  }
  
  public Long getSlId() {
    return slId;
  }

  public void setSlId(Long slId) {
    this.slId = slId;
  }

  public Date getOperatime() {
    return operatime;
  }

  public void setOperatime(Date operatime) {
    this.operatime = operatime;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
  
  public String getCzip() {
    return czip;
  }

  public void setCzip(String czip) {
    this.czip = czip;
  }

  public User getUser() {
    return user;
  }

  public void setUser(User user) {
    this.user = user;
  }

  
  
}
